/*
 * Stand-in for the terminal maker's barcode scanner library (oblatra.cl_ScanListener), which can't be had.
 * It receives a scan as the device sends it: a broadcast intent with the action ACTION_SCAN carrying the
 * code in the extra EXTRA_CODE, and puts the code into the target text view. The system property
 * oblatra.scanner=off stands for a terminal whose scanner is off: the library answers that it isn't active.
 */
package oblatra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.TextView;

public class cl_ScanListener
{
	public static final String ACTION_SCAN = "oblatra.intent.action.SCAN";
	public static final String EXTRA_CODE = "oblatra.intent.extra.CODE";

	private static boolean debugMode = false;
	private static boolean scannerActive = false;
	private static boolean scanDetected = false;
	private static TextView targetView = null;
	private static String targetName = "";
	private static BroadcastReceiver receiver = null;

	public static void setDebugMode(boolean debug)
	{
		debugMode = debug;
	}

	public static boolean bInitReceiver(Context context)
	{
		if (context == null)
		{
			return false;
		}
		if (receiver == null)
		{
			receiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context c, Intent intent)
				{
					String code = intent.getStringExtra(EXTRA_CODE);
					if (code == null)
					{
						return;
					}
					scanDetected = true;
					if (debugMode)
					{
						Log.d("cl_ScanListener", "scan " + code + " -> " + targetName);
					}
					if (targetView != null)
					{
						targetView.setText(code);
					}
				}
			};
			IntentFilter filter = new IntentFilter(ACTION_SCAN);
			if (android.os.Build.VERSION.SDK_INT >= 33)
			{
				context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
			}
			else
			{
				context.getApplicationContext().registerReceiver(receiver, filter);
			}
		}
		scannerActive = !"off".equals(System.getProperty("oblatra.scanner"));
		return true;
	}

	public static void setTargetTextView(TextView view, String name)
	{
		targetView = view;
		targetName = name;
	}

	public static boolean getScanDetected()
	{
		boolean detected = scanDetected;
		scanDetected = false;
		return detected;
	}

	public static boolean getScannerActive()
	{
		return scannerActive;
	}
}
