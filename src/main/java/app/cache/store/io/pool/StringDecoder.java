package app.cache.store.io.pool;

public abstract class StringDecoder implements Runnable {


	public ActivityProvider listener;
	public int id = 0;
	public abstract void runTask();


	@Override
	public void run() {
		if (this.listener != null) {
			this.listener.onStarted(this);
		}
		runTask();
		if (this.listener != null) {
			this.listener.onFinished(this);
		}
	}


	/**
	 * get task id
	 * @return task id
	 */
	public int getId() {
		return this.id;
	}

	/**
	 * set task id
	 * @param id id
	 */
	public void setId(int id) {
		this.id = id;
	}


}
