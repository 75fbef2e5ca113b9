/*
 * Callback that hands a stored name and key, the connected client and the task to complete to
 * RpcClient.invokeLookup.
 */
package app.service.rpc;

import android.os.RemoteException;

import connection.ServiceClient;
import remote.ServiceCallback;
import tasks.TaskSource;

public final class ServiceLookupCall implements ServiceCallback {
	public final RpcClient service;
	public final String name;
	public final String key;

	public ServiceLookupCall(RpcClient service, String name, String key, RpcOptions response) {
		this.service = service;
		this.name = name;
		this.key = key;
	}

	@Override
	public final void accept(Object method, Object notifier) throws RemoteException {
		// The third argument is always null; completing the task is left to invokeLookup.
		this.service.invokeLookup(this.name, this.key, null, (ServiceClient) method, (TaskSource) notifier);
	}
}
