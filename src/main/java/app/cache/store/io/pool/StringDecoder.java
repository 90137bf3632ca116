package app.cache.store.io.pool;

public abstract class StringDecoder implements Runnable {


	public ActivityProvider appContext;
	public int active = 0;
	public abstract void entries();


	@Override
	public void run() {
		if (this.appContext != null) {
			this.appContext.onStarted(this);
		}
		entries();
		if (this.appContext != null) {
			this.appContext.onFinished(this);
		}
	}


	/**
	 * get task active
	 * @return task active
	 */
	public int active() {
		return this.active;
	}

	/**
	 * set task active
	 * @param active active
	 */
	public void setActive(int active) {
		this.active = active;
	}


}
