/*
 * Runs the service's no-result call on the bound interface, then completes the task with a null
 * result.
 */
package app.service.rpc;

import android.os.RemoteException;

import connection.ServiceClient;
import connection.ServiceInterface;
import remote.ServiceCallback;
import tasks.TaskSource;

public final class VoidServiceCall implements ServiceCallback {
	public static final VoidServiceCall INSTANCE = new VoidServiceCall();

	private VoidServiceCall() {
	}

	@Override
	public final void accept(Object method, Object notifier) throws RemoteException {
		ServiceClient client = (ServiceClient) method;
		TaskSource resolver = (TaskSource) notifier;
		int i = RpcClient.CLIENT_FLAG;
		((ServiceInterface) client.getService()).voidCall();
		// Only reached if voidCall returned; a RemoteException propagates and the task is not
		// completed here.
		resolver.setResult(null);
	}
}
