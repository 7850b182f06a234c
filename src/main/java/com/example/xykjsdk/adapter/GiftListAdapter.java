/*
 * Binds a list of GiftList records to list rows, inflating the row layout by name through
 * MResource and caching each row's child views in a ViewHolder stored as the view's tag. For every
 * row, getView uses pack_type to pick one of two states: "1" shows the draw button and the pack
 * introduction, while any other value shows the copy button and the pack number. The vip, role and
 * integral icons appear only when their strings are non-empty. Button taps go to the
 * OnClickListener given to the constructor, along with the row position; the adapter reads the
 * list but never changes it.
 */
package com.example.xykjsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xykjsdk.MResource;
import com.example.xykjsdk.domain.base.GiftList;

import java.util.List;

public class GiftListAdapter extends BaseAdapter {
	/**
	 * Used both to inflate rows and, inside ViewHolder, to resolve layout and view IDs from their
	 * names.
	 */
	private Context mContext;
	/**
	 * Read by position on every call, so getCount follows the list's current size; edits show up
	 * only when the list view asks the adapter again.
	 */
	private List<GiftList> data;
	/**
	 * Receives draw and copy taps; it is called without a null check, so it has to be non-null
	 * before any button is pressed.
	 */
	private OnClickListener listener;

	public GiftListAdapter(Context mContext, List<GiftList> data, OnClickListener listener) {
		super();
		this.mContext = mContext;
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
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// A view is inflated and its holder built only when no recycled view is offered; later
		// calls reuse the holder found in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "xykjsdk_gift_item_layout"), null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		viewholder.xykjsdk_gift_item_giftName.setText(data.get(position).getPack_name());

		// A GiftList that never had setPack_type called still holds "1" and shows draw with the
		// introduction; "2" shows copy with pack_number. Each branch sets the visibility of both
		// buttons because a recycled row keeps whatever state the previous item left.
		if (data.get(position).getPack_type().equals("1")) {
			viewholder.xykjsdk_gift_item_draw.setVisibility(View.VISIBLE);
			viewholder.xykjsdk_gift_item_copy.setVisibility(View.GONE);
			viewholder.xykjsdk_gift_icon_giftContent.setText(data.get(position).getPack_introduce());
		} else {
			viewholder.xykjsdk_gift_item_copy.setVisibility(View.VISIBLE);
			viewholder.xykjsdk_gift_item_draw.setVisibility(View.GONE);
			viewholder.xykjsdk_gift_icon_giftContent.setText(data.get(position).getPack_number());
		}

		// TextUtils.isEmpty is true for both null and "", so a missing or empty value hides the
		// icon. Each icon is set both ways so a recycled row drops the previous item's icons.
		if (TextUtils.isEmpty(data.get(position).getPack_vip())) {
			viewholder.xykjsdk_gift_item_vip.setVisibility(View.GONE);
		} else {
			viewholder.xykjsdk_gift_item_vip.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(data.get(position).getPack_role())) {
			viewholder.xykjsdk_gift_item_role.setVisibility(View.GONE);
		} else {
			viewholder.xykjsdk_gift_item_role.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(data.get(position).getPack_integral())) {
			viewholder.xykjsdk_gift_item_jifen.setVisibility(View.GONE);
		} else {
			viewholder.xykjsdk_gift_item_jifen.setVisibility(View.VISIBLE);
		}

		// The handlers are replaced on every bind, so the captured position is the row now shown,
		// not the row the recycled view was first built for.
		viewholder.xykjsdk_gift_item_draw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onDraw(position);
			}
		});

		viewholder.xykjsdk_gift_item_copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onCopy(position);
			}
		});

		return convertView;
	}

	/**
	 * Looks up each child view once per inflated row. It is an inner class because it needs the
	 * adapter's mContext to turn ID names into IDs.
	 */
	class ViewHolder {
		TextView xykjsdk_gift_item_giftName, xykjsdk_gift_icon_giftContent, xykjsdk_gift_item_draw, xykjsdk_gift_item_copy;
		ImageView xykjsdk_gift_item_jifen, xykjsdk_gift_item_vip, xykjsdk_gift_item_role;

		public ViewHolder(View view) {
			xykjsdk_gift_item_giftName = (TextView) view.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_gift_item_giftName"));
			xykjsdk_gift_icon_giftContent = (TextView) view.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_gift_icon_giftContent"));
			xykjsdk_gift_item_jifen = (ImageView) view.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_gift_item_jifen"));
			xykjsdk_gift_item_vip = (ImageView) view.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_gift_item_vip"));
			xykjsdk_gift_item_role = (ImageView) view.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_gift_item_role"));
			xykjsdk_gift_item_draw = (TextView) view.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_gift_item_draw"));
			xykjsdk_gift_item_copy = (TextView) view.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_gift_item_copy"));
		}
	}

	/**
	 * The position passed in is an index into the adapter's list, matching getItem(position).
	 */
	public interface OnClickListener {
		void onDraw(int position);

		void onCopy(int position);
	}
}
