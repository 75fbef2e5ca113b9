/*
 * Runs the service's boolean call on the bound interface and completes the task with Boolean.TRUE.
 */
package app.service.rpc;

import android.os.RemoteException;

import connection.ServiceClient;
import connection.ServiceInterface;
import remote.ServiceCallback;
import tasks.TaskSource;

public final class BooleanServiceCall implements ServiceCallback {
	public static final BooleanServiceCall INSTANCE = new BooleanServiceCall();

	private BooleanServiceCall() {
	}

	@Override
	public final void accept(Object method, Object notifier) throws RemoteException {
		ServiceClient client = (ServiceClient) method;
		TaskSource resolver = (TaskSource) notifier;
		int i = RpcClient.CLIENT_FLAG;
		((ServiceInterface) client.getService()).booleanCall();
		// Reached only if booleanCall returned normally; a RemoteException propagates to the
		// caller and leaves the task unresolved here.
		resolver.setResult(Boolean.TRUE);
	}
}
