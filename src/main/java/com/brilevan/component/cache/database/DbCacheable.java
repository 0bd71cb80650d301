package com.brilevan.component.cache.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 自缓存数据接口
 * <p>
 * 其中包含可缓存数据的内部结构定义
 * </p>
 */
public interface DbCacheable {

    /**
     * 保存数据的策略
     *
     */
    final class SaveStrategy {

        /**
         * 追加数据
         */
        public static final int APPEND = 1;
        /**
         * 清除之前的数据
         */
        public static final int CLEAR  = 2;

    }

    /**
     * <p>缓存对象的创建定义</p>
     * 定义数据的组成结构、排序规则、关联表版本、由查询游标创建缓存对象
     *
     * @param <T>
     */
    interface DbCreator<T extends DbCacheable> {

        /**
         * 组成该对象的所有描述字段，以数组形式定义<br />
         * 当使用{@linkplain DbCacheManager}对其操作时，必须定义该结构
         *
         * @return 对象的结构定义{@linkplain Structure}
         */
        Structure[] structure();

        /**
         * 排序方式，定义以{select} {order by}语句中的排序字段，如{@code _id desc, _revision asc}<br />
         * 默认可以返回为null
         *
         * @return 排序规则字符串
         */
        String sortOrder();

        /**
         * 用于区分{@link DbCreator#structure()}版本的标识，<br />
         * 如：修改了{@link DbCreator#structure()}的返回实现，返回了新的结构，
         * 而该方法必须返回一个和之前不一致的版本
         *
         * @return 版本
         */
        int version();

        /**
         * <p>根据数据库查询结果构造出数据</p>
         *
         * @param cursor 数据库查询游标
         *
         * @return 根据查询结果映射的对象
         */
        T createFromCursor(final Cursor cursor);

    }

    /**
     * Describes one column. The name is also the key used in ContentValues.
     */
    class Structure {

        /**
         * 字段名称
         *
         * @see Structure#getName()
         */
        private String mName;
        /**
         * 字段类型
         *
         * @see Structure#getType()
         */
        private String mType;

        /**
         * No check is made here, so a null name or type is stored as given.
         */
        public Structure(String name, String type) {
            this.mName = name;
            this.mType = type;
        }

        /**
         * 字段名称，该名称用于后续{@link ContentValues#put}和{@link ContentValues#get}所必须的参数信息
         */
        public String getName() {
            // This must match the key that writeTo puts into ContentValues, or that column is not
            // written.
            return mName;
        }

        /**
         * 字段类型
         */
        public String getType() {
            return mType;
        }
    }

    /**
     * 根据内部描述的数据，写入到{@link ContentValues}实例中
     *
     * @param values
     */
    void writeTo(final ContentValues values);
}
