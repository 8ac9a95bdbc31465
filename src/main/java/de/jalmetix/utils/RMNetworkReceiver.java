package de.jalmetix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import de.jalmetix.interfaces.IConnectionChangeListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Receiver for callback handling for network connection state changes
 */
public class RMNetworkReceiver extends BroadcastReceiver {

	static final String TAG = "RMNetworkReceiver";
	
	public static enum STATE {
		MOBILE_CONNECTED,
		WIFI_CONNECTED,
		DISCONNECTED
	}
	
	//==========================================================================
	// MEMBER PROPERTIES
	//==========================================================================
	
	// Currently registered listeners
	private ArrayList<WeakReference<IConnectionChangeListener>> mListeners = new ArrayList<WeakReference<IConnectionChangeListener>>();
	
	// The last STATE that was broadcasted to any listeners
	private STATE mLastBroadcastedState = STATE.DISCONNECTED;
	
	// Singleton instance
	private static RMNetworkReceiver instance = null;
	
	private static Context context = null;
	
	//==========================================================================
	// INSTANTIATION AND INITIALIZATION
	//==========================================================================

	public static void setContext(Context _context) {
		context = _context;
	}
	
	/**
	 * The singleton is created lazily from the context stored by setContext, so setContext must
	 * come first. The constructor reads the connectivity service from that context.
	 */
	public static RMNetworkReceiver getInstance() {
		if (instance == null) {
			instance = new RMNetworkReceiver(context);
		}
		return instance;
	}

	/**
	 * The constructor already queries connectivity, so the receiver starts in the real state. No
	 * listener can be registered yet, so nobody is told about this first state. If the device is
	 * disconnected, nothing changes, since the state starts as DISCONNECTED.
	 */
	public RMNetworkReceiver(Context context) {
		updateNetworkState(context);
	}
	
	//==========================================================================
	// CALL BACK HANDLERS
	//==========================================================================
	/**
	 * Sets connected state according to the current state of the device
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		updateNetworkState(context);
	}
	
	//==========================================================================
	// PUBLIC METHODS
	//==========================================================================
	/**
	 * Add a listener for connection change events
	 * @param l the listener that implements the callback methods
	 * @return true if the listener was added, false if it was already registered
	 */
	public boolean registerConnectionChangeListener(IConnectionChangeListener l) {
		
		// check if the listener is already in there
		boolean matchFound = CommonUtils.findInWeakRefArray(l, mListeners) != -1; 
		// Registering the same listener again returns false and keeps a single entry.
		if (matchFound) return false;
		
		// if not, add it to our array
		return this.mListeners.add(new WeakReference<IConnectionChangeListener>(l));
	}
	
	/**
	 * Remove a listener for connection change events from the registry
	 * @param l the listener that was previously registered
	 * @return true if the listener was found and successfully removed from the registry
	 */
	public boolean unregisterConnectionChangeListener(IConnectionChangeListener l) {
		
		// expurge removed WeakReferences in all cases, to keep the arraylist from bloating
		// even if ultimately we just don't remove one with this call.
		// This should keep removal and addition of listeners at a reasonable speed as well.
		CommonUtils.expurgeWeakRefArray(mListeners);
		
		int idx = CommonUtils.findInWeakRefArray(l, mListeners);
		boolean matchFound = idx != -1;
		
		if (matchFound) {
			mListeners.remove(idx);
		}
		
		return matchFound;
	}
	
	/**
	 * Gets the current state of this network receiver. This will tell the listeners
	 * map back to the broadcasted methods (i.e. if the state is WIFI_CONNECTED, then any
	 * IConnectionChangeListeners will have had the onWiFiConnected() method called).
	 * @return the last broadcasted state
	 */
	public STATE getCurrentState() {
		return this.mLastBroadcastedState;
	}
	
	/**
	 * Get the count of the listeners in the list.
	 * @return number of registered listeners
	 */
	public int getListenerCount() {
		// This count includes references whose listeners have been collected but not yet purged.
		return mListeners.size();
	}
	//==========================================================================
	// PRIVATE METHODS
	//==========================================================================
	/**
	 * Send a broadcast to all listeners regarding the connection state
	 * @param state the state of the connection to broadcast
	 */
	private void broadcastConnectionChange(STATE state) {
		
		// if the state hasn't changed, then we don't need to broadcast anything
		if (state == this.mLastBroadcastedState) {
			return;
		}
		// The state is stored before any listener is called, so getCurrentState already reports
		// the new state inside the callbacks.
		this.mLastBroadcastedState = state;
		
		// now that the state has been detected, prepare to broadcast to all listeners
		Method callback = null;
		// Each state maps to a listener method looked up by name. If the lookup fails, the stack
		// trace is printed and callback stays null when it is passed on.
		try {
			if (state == STATE.MOBILE_CONNECTED) {
				callback = IConnectionChangeListener.class.getMethod("onMobileConnected");
			} else if (state == STATE.DISCONNECTED) {
				callback = IConnectionChangeListener.class.getMethod("onDisconnected");
			} else if (state == STATE.WIFI_CONNECTED) {
				callback = IConnectionChangeListener.class.getMethod("onWiFiConnected");
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
		// Listeners are held weakly, so one with no other references is dropped instead of being
		// called.
		CommonUtils.expurgeAndCallWeakRefArray(mListeners, callback);
	}
	
	private void updateNetworkState(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a connectivity service, the last state is kept and nothing is broadcast.
		if (connMgr == null)
			return;
		
		NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			// The detailed state is only logged. Only an active network that reports itself
			// connected is treated as connected.
			Log.w(TAG, activeNetworkInfo.getDetailedState().name());
			// Every active network that is not Wi-Fi is reported as mobile.
			if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
				broadcastConnectionChange(STATE.WIFI_CONNECTED);
			else
				broadcastConnectionChange(STATE.MOBILE_CONNECTED);
		}
		else {
			broadcastConnectionChange(STATE.DISCONNECTED);
		}
	}
}
