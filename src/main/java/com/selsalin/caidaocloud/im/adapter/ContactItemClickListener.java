/*
 * Handles a tap on a contact row: the item goes to the adapter's itemClickListener when one is
 * set. With multiSelect on, the tap also toggles the row's entry in checkedStates, keyed by
 * position minus headerCount, and reports the new count.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class ContactItemClickListener implements View.OnClickListener {
    BaseContactsAdapter owner;
    Object item;
    RecyclerView.ViewHolder holder;
    int position;

    ContactItemClickListener(BaseContactsAdapter baseContactsAdapter, Object item, RecyclerView.ViewHolder viewHolder,
                             int position) {
        owner = baseContactsAdapter;
        this.item = item;
        holder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(item);
        }

        if (owner.multiSelect) {
            // With singleSelect false, every other checked key is set to false and its row
            // refreshed first. For example, with one header, tapping position 3 (key 2) while key
            // 0 is checked unchecks key 0 and refreshes position 1.
            if (!owner.singleSelect) {
                // 取消其他已选中的item
                int current = position - owner.headerCount;
                if (owner.checkedStates.size() != 0) {
                    for (int i = 0; i < owner.checkedStates.size(); i++) {
                        int key = owner.checkedStates.keyAt(i);
                        // put on a key already in the array only replaces its value, so the keyAt
                        // indexes stay valid during the loop.
                        if (owner.checkedStates.get(key) && key != current) {
                            owner.checkedStates.put(key, false);
                            owner.notifyItemChanged(key + owner.headerCount);
                        }
                    }
                }
            }

            // 获取当前点击item原来的状态值
            boolean originalValue = owner.checkedStates.get((int) position - owner.headerCount);
            // 把单前点击item的状态取反 放入列表中
            owner.checkedStates.put((int) position - owner.headerCount, !originalValue);
            // 将前面修改后的值赋给holder
            ContactViewHolder viewHolder = (ContactViewHolder) holder;
            // The clicked row's mark is set on the holder directly instead of through
            // notifyItemChanged.
            viewHolder.checkView.setSelected(!originalValue);

            if (owner.selectCountListener != null) {
                owner.selectCountListener.onSelectCountChanged(owner.getSelectedCount());
            }
        }
    }
}
