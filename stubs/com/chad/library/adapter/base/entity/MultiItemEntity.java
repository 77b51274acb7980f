// Stand-in for BaseRecyclerViewAdapterHelper 2.x's entity.MultiItemEntity: an item that tells a
// multi-item adapter (a_2) which of its layouts shows it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
