/*
 * Binds each map of the list to a listview_item row, reusing a recycled row when one is given, and
 * reports a clicked row's position to the owning MyListView.
 */
package com.telriro.op;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 大事件列表的适配器：每一行显示 "title"、"time" 和 "imv" 图片，点击一行交给
 * MyListView.getpositon 打开那一条。
 */
public class TimelineAdapter extends BaseAdapter {

	private MyListView context;
	private List<Map<String, Object>> data;

	public TimelineAdapter(MyListView context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
		}
		// Each map needs Strings under "title" and "time" and an Integer resource id under "imv";
		// a missing "imv" throws when it is unboxed.
		Map<String, Object> map = data.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText((String) map.get("title"));
		((TextView) convertView.findViewById(R.id.show_time)).setText((String) map.get("time"));
		((ImageView) convertView.findViewById(R.id.image)).setImageResource((Integer) map.get("imv"));
		// Set again on every bind, so a recycled row reports the position it now shows rather than
		// an earlier one.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.getpositon(position);
			}
		});
		return convertView;
	}
}
