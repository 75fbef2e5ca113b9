/*
 * Callback that forwards a stored name and key, the connected client and the pending task to
 * RpcClient.invokeMethod.
 */
package app.service.rpc;

import android.os.RemoteException;

import connection.ServiceClient;
import remote.ServiceCallback;
import tasks.TaskSource;

public final class ServiceMethodCall implements ServiceCallback {
	public final RpcClient service;
	public final String name;
	public final String key;

	public ServiceMethodCall(RpcClient service, String types, String name, String key) {
		this.service = service;
		this.name = name;
		this.key = key;
	}

	@Override
	public final void accept(Object method, Object notifier) throws RemoteException {
		RpcClient service = this.service;
		TaskSource resolver = (TaskSource) notifier;
		ServiceClient client = (ServiceClient) method;
		String name = this.name;
		String key = this.key;
		// A null first argument comes before name and key; whatever completes the task happens
		// inside invokeMethod, not here.
		service.invokeMethod(null, name, key, client, resolver);
	}
}
