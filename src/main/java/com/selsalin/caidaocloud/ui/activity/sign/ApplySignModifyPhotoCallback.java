/*
 * Routes attachment-grid actions on the sign-modify screen to the photo pickers and keeps
 * selectedFiles and fileAdapter in step. Before each picker starts, replaceSelection records which
 * one was opened: false for adding, true for previewing an existing file.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.selsalin.caidaocloud.adapter.PickActionListener;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerBuilder;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerBuilder2;

final class ApplySignModifyPhotoCallback implements PickActionListener {
	final ApplySignModifyActivity activity;

	ApplySignModifyPhotoCallback(ApplySignModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAddClick() {
		this.activity.replaceSelection = false;
		// The pick is capped so the total stays at 8: with 6 files held, only 2 more can be
		// chosen.
		new PhotoPickerBuilder().setPhotoCount(8 - this.activity.selectedFiles.size()).showCamera().setPreviewEnabled(true).showGif().start(this.activity);
	}

	@Override
	public final void onFileClick(int position) {
		this.activity.replaceSelection = true;
		new PhotoPickerBuilder2().setPhotos(this.activity.selectedFiles).setCurrentItem(position).start(this.activity);
	}

	@Override
	public final void onDeleteClick(int position) {
		// The list and the adapter are trimmed at the same index to keep them aligned; an
		// out-of-range position throws IndexOutOfBoundsException.
		this.activity.selectedFiles.remove(position);
		this.activity.fileAdapter.removeFile(position);
	}
}
