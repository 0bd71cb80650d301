package com.brilevan.common.model;

/**
 * 延迟创建的单例，第一次 getInstance 时用传入的参数 create
 *
 * @param <T> 实例类型
 * @param <P> 创建参数类型
 */
public abstract class Singleton<T, P> {
	private volatile T mInstance;

	protected abstract T create(P p);

	public final T getInstance(P p) {
		if (mInstance == null) {
			synchronized (this) {
				if (mInstance == null) {
					mInstance = create(p);
				}
			}
		}
		return mInstance;
	}
}
