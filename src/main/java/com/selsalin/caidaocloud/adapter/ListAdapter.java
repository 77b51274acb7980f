/*
 * Provides a generic base for ListView-style adapters that keep items in a List and leave row
 * binding to subclasses. getView inflates layoutRes only when no recycled view is supplied and
 * creates a ViewHolder, which stores itself as the view's tag; on reuse it reads that tag back
 * before calling bindView. addItems, prependItems and setItems change the same list instance and
 * then call notifyDataSetChanged.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T> extends BaseAdapter
{

    protected Context context;
    protected List<T> items;
    protected int layoutRes;

    public ListAdapter(Context context)
    {
        this.items = new ArrayList<>();
        this.context = context;
        // getLayoutId is called from the constructor, before any subclass field initialisers run,
        // so overrides must return a constant. The base value 0 names no layout, so subclasses
        // that use this constructor need to override it.
        this.layoutRes = getLayoutId();
    }

    protected int getLayoutId()
    {
        return 0;
    }

    public void addItems(List<T> items)
    {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void prependItems(List<T> items)
    {
        // The new items go first and the existing ones after, into a temporary list, because the
        // target list is cleared before it is refilled.
        List<T> arr = new ArrayList<>();
        arr.addAll(items);
        arr.addAll(this.items);
        this.items.clear();
        this.items.addAll(arr);
        notifyDataSetChanged();
    }

    public abstract void bindView(ViewHolder holder, int position);

    public final List<T> getItems()
    {
        return this.items;
    }

    public final void setItems(List<T> items)
    {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public final Context getContext()
    {
        return this.context;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public T getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public ListAdapter(Context context, int layoutRes, List<T> list)
    {
        // A null list is replaced by an empty one; any other list is stored as is, not copied, so
        // later addItems or setItems calls change the caller's list.
        if (list == null)
        {
            list = new ArrayList<>();
        }

        this.context = context;
        this.layoutRes = layoutRes;
        this.items = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            convertView =
                    LayoutInflater.from(this.context).inflate(this.layoutRes, null, false);
            holder = new ViewHolder(convertView);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return holder.itemView;
    }
}
