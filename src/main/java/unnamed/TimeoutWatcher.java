package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class TimeoutWatcher extends Thread 
{

	private final WeakReference<TimeoutTarget> targetRef;
	private final long timeoutMillis;
	final CountDownLatch startSignal;
	boolean timedOut;

	/**
	 * Starts at once; notifies the target unless the latch is counted
	 * down within the given number of milliseconds.
	 */
	public TimeoutWatcher (TimeoutTarget target, long timeout)
	{
		super();
		targetRef = new WeakReference<TimeoutTarget>(target);
		timeoutMillis = timeout;
		startSignal = new CountDownLatch(1);
		timedOut = false; 
		this.start();
	}
	
	private final void notifyTarget()
	{
		TimeoutTarget target = targetRef.get();
		if (target != null)
		{
			target.onTimeout(); 
			timedOut = true;
		}
		
	}


	@Override
	public final void run()
	{
		try {
			boolean timeoutRtsVal = startSignal.await(timeoutMillis, TimeUnit.MILLISECONDS);
			if (! timeoutRtsVal)
			{
				// Timeout.
				notifyTarget(); 
			}
		} catch(InterruptedException e) {
			// An interrupted wait is handled like a timeout.
			notifyTarget(); 
		}
	}	
}
