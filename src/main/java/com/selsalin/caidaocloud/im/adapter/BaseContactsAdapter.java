/*
 * Drives a RecyclerView of contacts, or of groups when groupMode is on, with an optional leading
 * header row for the find-friend and my-group actions. Adapter positions are data indexes shifted
 * by headerCount, which starts at 1 and drops to 0 after removeHeader. checkedStates, the
 * selection helpers and ContactItemClickListener all key selection by data index. Binding shows a
 * letter bar above the first contact of each initial and loads avatars with Glide unless a
 * drawable id is given. Although the class is generic, binding and the lookups cast items to
 * ContactsModel.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.util.load.GlideCircleTransform;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换群聊模式，当groupMode=true时，以群组布局显示列表
 *
 */

public class BaseContactsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * Number of header rows before the contacts; data index plus headerCount gives the adapter
     * position, so with the default 1, items.get(0) appears at position 1.
     */
    int               headerCount = 1;
    /**
     * 隐藏首字母
     */
    public boolean hideLetter = false;
    /**
     * 群组模式
     */
    public boolean groupMode = false;

    /**
     * Read by ContactItemClickListener: with multiSelect on and this false, a click clears every
     * other check first, so only the clicked row can stay checked; with it true, checks
     * accumulate.
     */
    public boolean singleSelect;
    /**
     * Shows the check mark on every contact row and turns on toggling when a row is clicked.
     */
    public boolean multiSelect;
    protected List<T>           items            = new ArrayList<>();
    /**
     * Checked flags keyed by data index, not adapter position; a missing key reads as false, and
     * setItems and clear leave it as it is.
     */
    public SparseBooleanArray checkedStates    = new SparseBooleanArray();
    protected HeaderActionListener    headerListener;
    protected ItemClickListener itemClickListener;
    /**
     * Protected so subclasses can swap the contact and header layouts before rows are created in
     * onCreateViewHolder.
     */
    protected int               itemLayoutRes   = R.layout.item_fragment_module_contacts;
    protected int               headerLayoutRes = R.layout.layout_my_friend_head;
    private   ImageLoader       imageLoader;

    private boolean hasHeader;//添加静态区域

    public SelectCountListener selectCountListener;

    public BaseContactsAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance(context.getApplicationContext());
    }

    /**
     * 根据首字母字符返回position
     */
    public final int getPositionForLetter(int letter) {
        // Scans data indexes 0 to items.size()-1 (item count minus header) and returns the first
        // whose upper-cased first sort letter equals letter, or -1. For example, sort letters A,
        // A, B give 2 for 'B', which is adapter position 3 with one header. Every item needs a
        // non-empty sortLetters.
        for (int i = 0; i < getItemCount() - headerCount; i++) {
            ContactsModel contact = (ContactsModel) getItem(i);
            String sortLetter = contact.getSortLetters().toUpperCase();
            char firstChar = sortLetter.charAt(0);

            if (firstChar == letter) {
                return i;
            }
        }

        return -1;
    }

    /**
     * After this, headerCount is 0, so positions and data indexes coincide; no change is notified
     * here.
     */
    public final void removeHeader() {
        hasHeader = false;
        if (!hasHeader) {
            headerCount = 0;
        }
    }

    public final void setHeaderListener(HeaderActionListener headerListener) {
        this.headerListener = headerListener;
    }

    public final void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Marks the first item whose id has the same string form as the contact's id and refreshes
     * only that row, at index plus headerCount. It only ever sets true, and it reports the count
     * even when nothing matched.
     */
    public final void selectContact(ContactsModel contact) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ContactsModel) {
                ContactsModel contacts = (ContactsModel) items.get(i);
                if (String.valueOf(contact.getId()).equals(String.valueOf(contacts.getId()))) {
                    int position = i + headerCount;
                    checkedStates.put(i, true);
                    notifyItemChanged(position);
                    break;
                }
            }
        }
        if (selectCountListener != null) {
            selectCountListener.onSelectCountChanged(getSelectedCount());
        }
    }

    /**
     * Copies data into the adapter's own list, so later changes to the caller's list are not seen;
     * data must be non-null.
     */
    public final void setItems(List<T> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    protected final T getItem(int position) {
        return items.get(position);
    }

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts only true values, because keys toggled back to false stay in the array and size()
     * alone would overcount.
     */
    public final int getSelectedCount() {
        if (checkedStates == null) {
            return 0;
        }

        int count = 0;
        for (int i = 0; i < checkedStates.size(); i++) {
            int key = checkedStates.keyAt(i);
            if (checkedStates.get(key)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns null rather than an empty list when there are no items; otherwise returns the
     * checked items in data order.
     */
    public final ArrayList<ContactsModel> getSelectedContacts() {
        if (items == null || items.size() == 0 || checkedStates == null) {
            return null;
        }

        ArrayList<ContactsModel> selectedContacts = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            boolean isChecked = checkedStates.get(i);
            if (isChecked) {
                selectedContacts.add((ContactsModel) items.get(i));
            }
        }
        return selectedContacts;
    }

    @Override
    public int getItemCount() {
        return items == null ? headerCount : items.size() + headerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // groupMode takes precedence over the header check, so in group mode every position,
        // position 0 included, gets type 2. Otherwise rows before headerCount are type 0 and the
        // rest type 1.
        if (groupMode) {
            return 2;
        } else if (!(headerCount == 0) && position < headerCount) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only contact and group rows are bound; the header holder needs no data because it
        // receives its listener when it is created.
        if (viewHolder instanceof ContactViewHolder) {
            Object item = items.get(position - headerCount);
            viewHolder.itemView.setTag(item);
            ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
            ContactsModel contact = (ContactsModel) item;
            if (contact != null) {
                // A drawable id other than -1 is a local avatar, and the background is cleared so
                // only that image shows. Otherwise Glide loads headPath cropped to a circle,
                // showing a group or person placeholder while it loads.
                if (-1 != contact.getDarwableId()) {
                    contactViewHolder.headView.setImageResource(contact.getDarwableId());
                    contactViewHolder.headView.setBackgroundDrawable(null);
                } else {
                    Glide.with(context)
                            .load(contact.getHeadPath())
                            .transform(new GlideCircleTransform(context))
                            .placeholder(groupMode ? R.drawable.ease_group_icon
                                    : R.drawable.df_round_head)
                            .into(contactViewHolder.headView);
                }

                // section is the first data index with this initial, so for A, A, B only indexes 0
                // and 2 show a letter. No letter is shown for the ☆ entries or while hideLetter is
                // set.
                int section =
                        getPositionForLetter((contact.getSortLetters().charAt(0)));

                if ((position - headerCount) == section && !groupMode) {
                    if ("☆".equals(contact.getSortLetters()) || hideLetter) {
                        contactViewHolder.letterArea.setVisibility(View.GONE);
                    } else {
                        contactViewHolder.letterArea.setVisibility(View.VISIBLE);
                        contactViewHolder.letterView.setText(contact.getSortLetters());
                    }
                } else if (!groupMode) {
                    contactViewHolder.letterArea.setVisibility(View.GONE);
                } else {
                    // In group mode the letter text shows the total group count instead, such as
                    // 5个群组, and only on the last row.
                    boolean isLast = (position - headerCount) == items.size() - 1;
                    contactViewHolder.letterView.setVisibility(isLast ? View.VISIBLE : View.GONE);
                    contactViewHolder.letterView.setText(items.size() + "个群组");
                }

                contactViewHolder.nameView.setText(contact.getName());
                contactViewHolder.checkView.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
                // Check state is read by data index, the same key ContactItemClickListener and
                // selectContact write.
                boolean isChecked = checkedStates.get(position - headerCount);
                contactViewHolder.checkView.setSelected(isChecked);
            }
            // A new listener is built on each bind and captures this bind's position, so a click
            // acts on the item the row was last bound to.
            viewHolder.itemView.setOnClickListener(new ContactItemClickListener(this, item, viewHolder, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 builds the header with the headerListener current at that moment, so a later
        // setHeaderListener does not reach a header that already exists. Type 2 inflates the group
        // layout and any other type the contact layout, both held by ContactViewHolder.
        if (i == 0) {
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(headerLayoutRes,
                    null);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView, headerListener);
            return headerViewHolder;
        } else if (i == 2) {
            View itemView =
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fragment_module_group
                            , null);
            ContactViewHolder contactViewHolder = new ContactViewHolder(itemView);
            return contactViewHolder;
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(itemLayoutRes,
                    null);
            ContactViewHolder contactViewHolder = new ContactViewHolder(itemView);
            return contactViewHolder;
        }
    }
}
