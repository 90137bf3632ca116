/*
 * Runs StringDecoder tasks on one of three executors that each instance creates: a two-thread
 * fixed pool, a cached pool and a single-thread executor. The shared instance comes from the
 * nested Holder class. post and postDelayed wrap a plain Runnable in a StringDecoder that sleeps,
 * logs, then runs it, and pass it to execute, which picks the pool by type number.
 */
package app.cache.store.io.pool;

import static app.store.store.io.io.StringCodec.decodeString;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.game.core.common.util.Logger2;

public class StringDecoder2 {

	public ExecutorService fixedPool = null;
	public ExecutorService cachedPool = null;
	public ExecutorService singlePool = null;

	public static final class Holder {
		public static final StringDecoder2 INSTANCE = new StringDecoder2();
		public static StringDecoder2 getInstance() {
			return INSTANCE;
		}
	}

	public static StringDecoder2 getInstance() {
		return StringDecoder2.Holder.getInstance();
	}

	public StringDecoder2() {
		this.fixedPool = Executors.newFixedThreadPool(2);
		this.cachedPool = Executors.newCachedThreadPool();
		this.singlePool = Executors.newSingleThreadExecutor();
	}
	


	

	public void execute(StringDecoder task) {
		// Type 2 selects the cached pool, so posted tasks get their own threads.
		execute(task, 2);
	}


	public void post(Runnable runnable) {
		postDelayed(runnable, 0);
	}


	
	/**
	 * @param type 1 = single thread, 2 = cached pool, 3 = fixed pool; other values are ignored
	 */
	public void execute(StringDecoder task, int type) {
		ExecutorService threadPool = null;
		switch (type) {
		case 1:
			threadPool = this.singlePool;
			break;
		case 2:
			threadPool = this.cachedPool;
			break;
		case 3:
			threadPool = this.fixedPool;
			break;
		default:
			// An unknown type drops the task without running it.
			return;
		}
		threadPool.execute(task);
	}

	public void postDelayed(Runnable runnable, final long delayMillis) {
		if (runnable == null) {
			return;
		}

		StringDecoder task = new StringDecoder() {
			@Override
			public void runTask() {
				try {
					// The sleep holds a pool thread for the whole delay; after an interrupt the
					// runnable still runs.
					Thread.sleep(delayMillis);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				String msg = decodeString(new byte[]{}, 253) + getId();
				Logger2.debugMessage(decodeString(new byte[]{}, 187), msg);
				runnable.run();
			}
		};
		// The id is the current time in whole seconds, e.g. 5,999 ms gives 5, so tasks posted
		// within the same second share an id.
		task.setId(new Long(System.currentTimeMillis() / 1000).intValue());
		execute(task);
	}

}
