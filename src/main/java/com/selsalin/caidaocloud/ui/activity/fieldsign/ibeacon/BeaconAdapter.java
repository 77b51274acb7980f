/*
 * setDevices swaps in a new list and redraws every row. Each row is a plain TextView built in
 * onCreateViewHolder, and onBindViewHolder fills it with the name from getName plus a distance
 * line. The shared BluetoothHelper provides the sign configuration that getName matches against,
 * so the names depend on whatever signResult holds at bind time.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.enity.BlueSignItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The beacons found for the configured uuid. Each row names the beacon by the major/minor names
 * of the sign configuration (or by its numbers when it has none) and shows its distance; tapping
 * a row goes to itemListener. The rows are built in code.
 */
final class BeaconAdapter extends RecyclerView.Adapter<BeaconAdapter.BeaconHolder> {

   interface OnBeaconClickListener {
      void onBeaconClick(IBeaconDevice device);
   }

   private final BluetoothHelper helper;
   private List<IBeaconDevice> devices = new ArrayList<>();
   OnBeaconClickListener itemListener;

   BeaconAdapter(BluetoothHelper helper) {
      this.helper = helper;
   }

   final void setDevices(List<IBeaconDevice> devices) {
      // The list is kept as given, without a copy, and a null list shows zero rows through
      // getItemCount.
      this.devices = devices;
      notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return devices == null ? 0 : devices.size();
   }

   @Override
   public BeaconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      TextView view = new TextView(parent.getContext());
      // 16 dp converted to pixels: at density 2.0 that is 32 px of padding on every side.
      int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
      view.setPadding(padding, padding, padding, padding);
      view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));
      return new BeaconHolder(view);
   }

   @Override
   public void onBindViewHolder(BeaconHolder holder, int position) {
      final IBeaconDevice device = devices.get(position);
      // A negative value, such as the -1 that IBeaconDevice.getDistance returns without a record,
      // shows the unknown-distance text; anything else is shown in metres to one decimal.
      double distance = device.getDistance();
      holder.textView.setText(getName(device) + "\n"
              + (distance < 0 ? "距离未知" : String.format(Locale.CHINA, "距离约 %.1f 米", distance)));
      // A new listener is set on every bind so a recycled row reports the device now bound to it.
      // itemListener is read at click time, so it can be set after binding.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (itemListener != null) {
               itemListener.onBeaconClick(device);
            }
         }
      });
   }

   private String getName(IBeaconDevice device) {
      // Matching uses String.equals on decimal text, so it succeeds only when getMajor/getMinor
      // return the same text, for example "10" for major 10.
      String major = String.valueOf(device.beaconData.major);
      String minor = String.valueOf(device.beaconData.minor);
      if (helper.signResult != null && helper.signResult.getSubs() != null) {
         for (BlueSignItemModel item : helper.signResult.getSubs()) {
            if (major.equals(item.getMajor()) && minor.equals(item.getMinor())) {
               return item.getMajor_name() + " " + item.getMinor_name();
            }
         }
      }
      // When there is no configuration or no match, the row shows the raw numbers, for example
      // major 10 and minor 3 give "10-3".
      return major + "-" + minor;
   }

   static final class BeaconHolder extends RecyclerView.ViewHolder {
      final TextView textView;

      BeaconHolder(TextView itemView) {
         super(itemView);
         textView = itemView;
      }
   }
}
