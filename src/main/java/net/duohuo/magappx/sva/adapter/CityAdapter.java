/*
 * Lists cities for a city chooser and hands the picked city back to the hosting Activity. getView
 * inflates one row per City and shows a section header holding the city's initial only where it
 * differs from the row above. Every row shares the onClick listener, which reads the row position
 * from the view tag, puts that city's id and name into the result and finishes the Activity.
 * getPositionForSection(String) maps an index-bar label to a list position, with two fixed slots
 * ahead of the first city.
 */
package net.duohuo.magappx.sva.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.magappx.sva.bean.City;
import net.solrotix.R;

public class CityAdapter extends BaseAdapter implements SectionIndexer {
	private Context mContext;
	private List<City> list = null;
	public IDialog dialoger;
	public CityAdapter(Context mContext, List<City> list) {
		this.mContext = mContext;
		this.list = list;
		this.dialoger= IocContainer.getShare().get(IDialog.class);
	}
	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public City getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = LayoutInflater.from(mContext).inflate(R.layout.item_change_city, null);
		City mContent = list.get(position);
		TextView name = view.findViewById(R.id.cityname);
		TextView catalog = view.findViewById(R.id.catalog);
		// The first row always shows its initial as a header; a later row shows it only when it
		// differs from the previous row's. For example, initials A, A, B give headers on rows 0
		// and 2 and hide the one on row 1, so the list has to be ordered by initial for each
		// letter to get a single header. getInitial must not return null, since equals is called
		// on it.
		if (position == 0) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(mContent.getInitial());
		}else{
			String lastCatalog = list.get(position - 1).getInitial();
			String thisCatalog = mContent.getInitial();
			if (thisCatalog.equals(lastCatalog)) {
				catalog.setVisibility(View.GONE);
			} else {
				catalog.setVisibility(View.VISIBLE);
				catalog.setText(mContent.getInitial());
			}
		}

		name.setText(mContent.getName());
		view.setOnClickListener(onClick);
		// The position stored here is what onClick reads back to look up the City.
		view.setTag(position);
		return view;
	}

	View.OnClickListener onClick =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// mContext must be an Activity, because the listener sets the result on it and
			// finishes it; the receiving Activity reads the extras "id" and "name".
			int position = (int) v.getTag();
			City city = getItem(position);
			Intent data = new Intent();
			data.putExtra("id", city.id);
			data.putExtra("name", city.name);
			((Activity)mContext).setResult(Activity.RESULT_OK, data);
			((Activity)mContext).finish();
		}
	};

	public int getSectionForPosition(int sectionIndex) {
		return 0;
	}

	public int getPositionForSection(int sectionIndex) {
		return 0;
	}

	public Object[] getSections() {
		return null;
	}

	/**
	 * "定位" maps to 0 and "★" to 1 (the two header rows); for a letter, the first city whose
	 * initial starts with it gives index + 2, so city 0 maps to position 2. Returns -1 when no city
	 * matches.
	 */
	public int getPositionForSection(String section) {
		if ("定位".equals(section)) {
			return 0;
		} else if ("★".equals(section)) {
			return 1;
		} else {
			for (int index = 0; index < this.getCount(); index++) {
				// The initial is upper-cased and only its first char is compared, so an initial
				// "b" matches section "B". Each initial must be non-empty for charAt(0).
				if ((list.get(index).getInitial().toUpperCase().charAt(0) + "").equals(section)) {
					return (index + 2);
				}
			}
		}
		return -1;
	}

	private SectionIndexer mIndexer;
	static Integer type;



}
