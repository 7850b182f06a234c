/*
 * Shows a list of SmallNumber entries as rows with a header image, a name and three actions,
 * recycling row views through a ViewHolder kept in each view's tag. The layout, view IDs and
 * drawables are all resolved by name through MResource. The header switches to the vip drawable
 * when the entry's channel contains "vip". Edit, delete and to-game taps pass the row position to
 * the OnClickListener unless the entry's isdel is 2; in that case a short toast is shown and the
 * listener is not called.
 */
package com.example.xykjsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xykjsdk.MResource;
import com.example.xykjsdk.ui.ball.SmallNumber;

import java.util.List;

public class SmallNumberAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows, to resolve resources by name and to show the locked toast.
	 */
	private Context context;
	/**
	 * Read by position both while binding and later inside the click handlers, so a handler sees
	 * the entry at that index when it is tapped.
	 */
	private List<SmallNumber> data;
	/**
	 * Called without a null check on each permitted tap.
	 */
	private OnClickListener listener;

	public SmallNumberAdapter(Context context, List<SmallNumber> data, OnClickListener listener) {
		super();
		this.context = context;
		this.data = data;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflation and holder lookup run only for a new row; recycled rows take the holder
			// from their tag.
			convertView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "xykjsdk_small_number_item_layout"), null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// contains is case-sensitive, so "vip_2" gets the vip drawable and "VIP" gets the plain
		// header. Both branches set the image because a recycled row still shows the previous
		// item's image.
		if (data.get(position).getChannel().contains("vip")) {
			viewHolder.xykjsdk_small_number_item_header.setImageResource(MResource.getIdByName(context, "drawable", "xykjsdk_small_number_vip"));
		} else {
			viewHolder.xykjsdk_small_number_item_header.setImageResource(MResource.getIdByName(context, "drawable", "xykjsdk_small_number_header"));
		}
		viewHolder.xykjsdk_small_number_item_name.setText(data.get(position).getUname());
		// Each of the three handlers is replaced on every bind, so the captured position is the
		// row now shown.
		viewHolder.xykjsdk_small_number_item_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only isdel == 2 blocks the action; 0, 1 or any other value goes on to the
				// listener. The same check is repeated in all three handlers, so a change to the
				// blocking rule has to be made in each.
				if (data.get(position).getIsdel() != 2) {
					listener.onEdit(position);
				} else {
					Toast.makeText(context, "小号已锁定", Toast.LENGTH_SHORT).show();
				}
			}
		});
		viewHolder.xykjsdk_small_number_item_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (data.get(position).getIsdel() != 2) {
					listener.onDelete(position);
				} else {
					Toast.makeText(context, "小号已锁定", Toast.LENGTH_SHORT).show();
				}
			}
		});
		viewHolder.xykjsdk_small_number_item_to_game.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (data.get(position).getIsdel() != 2) {
					listener.toGame(position);
				} else {
					Toast.makeText(context, "小号已锁定", Toast.LENGTH_SHORT).show();
				}
			}
		});

		return convertView;
	}

	/**
	 * Positions are indexes into the adapter's list, the same ones getItem accepts.
	 */
	public interface OnClickListener {
		void onEdit(int position);

		void onDelete(int position);

		void toGame(int position);
	}

	/**
	 * Resolves the header, edit, delete, name and to-game views once per inflated row; it is an
	 * inner class because it uses the adapter's context to resolve ID names.
	 */
	class ViewHolder {
		ImageView xykjsdk_small_number_item_header, xykjsdk_small_number_item_edit, xykjsdk_small_number_item_delete;
		TextView xykjsdk_small_number_item_name, xykjsdk_small_number_item_to_game, xykjsdk_small_number_item_create_account;

		public ViewHolder(View view) {
			xykjsdk_small_number_item_header = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "xykjsdk_small_number_item_header"));
			xykjsdk_small_number_item_edit = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "xykjsdk_small_number_item_edit"));
			xykjsdk_small_number_item_delete = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "xykjsdk_small_number_item_delete"));
			xykjsdk_small_number_item_name = (TextView) view.findViewById(MResource.getIdByName(context, "id", "xykjsdk_small_number_item_name"));
			xykjsdk_small_number_item_to_game = (TextView) view.findViewById(MResource.getIdByName(context, "id", "xykjsdk_small_number_item_to_game"));
		}
	}
}
