package com.lanberio.callback;

/**
 * 新增的基础回调（预留）
 */
public interface BaseCallbackNewAdded {
}
