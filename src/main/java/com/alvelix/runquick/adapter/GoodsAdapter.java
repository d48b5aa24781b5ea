/*
 * Binds CartGoods rows showing name, description, price per step, chosen amount and image, with an
 * add button that opens a quantity dialog through AddButtonListener. cartMode picks which shared
 * cart QuantityDialogListener updates. When cartMode is false, it also lets getView copy counts
 * from MyApplication.supermarketCart into the items. In select mode each row shows a check box,
 * and ToggleSelectListener keeps the chosen row positions in selectedItems.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.me.MeCollectActivity;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.CartGoods;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseListAdapter
{
	/**
	 * One listener serves every row; the position tag set in getView tells it which row was
	 * tapped.
	 */
	private View.OnClickListener checkListener = new ToggleSelectListener(this);
	/**
	 * Package-private so QuantityDialogListener can read it through AddButtonListener's owner
	 * field.
	 */
	boolean cartMode = true;
	/**
	 * Holds Integer row positions. getView's contains(position) boxes the int, so entries match by
	 * value.
	 */
	List selectedItems;
	private boolean selectMode = false;

	public GoodsAdapter(Activity activity, List items,boolean cartMode)
	{
		super(activity, items);
		this.cartMode = cartMode;
		
		selectedItems = new ArrayList();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GoodsHolder myHolder = null;
		// A recycled view without a tag is treated like a missing one and inflated again.
		if (null == convertView || null == convertView.getTag())
		{
			myHolder = new GoodsHolder(this);
			convertView = inflater.inflate(R.layout.item_goods, null);
			myHolder.image = (ImageView) convertView.findViewById(R.id.d_type_image);
			myHolder.addButton = (Button) convertView.findViewById(R.id.d_type_add);
			myHolder.describeText = (TextView) convertView.findViewById(R.id.d_type_describe);
			myHolder.selectedText = (TextView) convertView.findViewById(R.id.d_type_msg);
			myHolder.nameText = (TextView) convertView.findViewById(R.id.d_type_name);
			myHolder.priceText = (TextView) convertView.findViewById(R.id.d_type_unit_price);
			myHolder.unitText = (TextView) convertView.findViewById(R.id.d_type_unit);
			myHolder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
			myHolder.checkBox.setOnClickListener(checkListener);
			convertView.setTag(myHolder);
		} else
		{
			myHolder = (GoodsHolder) convertView.getTag();
		}
		myHolder.addButton.setTag(position);
		// Outside cart mode, a supermarketCart entry whose limit equals this item's type gives the item that
		// entry's count. The first match wins.
		if (MyApplication.supermarketCart != null && MyApplication.supermarketCart.size() > 0 && !cartMode)
		{
			for (Object element : MyApplication.supermarketCart)
			{
				CartItem cartItem = (CartItem) element;
				if (((CartGoods) items.get(position)).getType() == cartItem.getLimit())
				{
					((CartGoods) items.get(position)).setCount(cartItem.getCount());
					break;
				}
			}
		}
		// A zero count hides the selected-amount line, though its text is still set below.
		if (((CartGoods) items.get(position)).getCount() == 0)
		{
			myHolder.selectedText.setVisibility(View.GONE);
		} else
		{
			myHolder.selectedText.setVisibility(View.VISIBLE);
		}
		myHolder.nameText.setText(((CartGoods) items.get(position)).getName());
		// Shows the chosen amount as the count times the per-unit amount, followed by the unit.
		myHolder.selectedText.setText("已选 " + ((CartGoods) items.get(position)).getCount() * ((CartGoods) items.get(position)).getStep() + ((CartGoods) items.get(position)).getUnit());
		myHolder.describeText.setText(((CartGoods) items.get(position)).getDescription());
		myHolder.priceText.setText("￥" + ((CartGoods) items.get(position)).getUnitPrice());
		// For a count of 3, an integer step of 500 and unit "g", the line above reads "已选 1500g"
		// and this one reads "/500g".
		myHolder.unitText.setText("/" + ((CartGoods) items.get(position)).getStep() + ((CartGoods) items.get(position)).getUnit());
		if (((CartGoods) items.get(position)).getImages() != null && ((CartGoods) items.get(position)).getImages().size() > 0)
			loadImage(myHolder.image, (String) ((CartGoods) items.get(position)).getImages().get(0), 4);
		else
			myHolder.image.setImageResource(R.drawable.picture_supermaket);
		// On the collection screen the add button is hidden and gets no listener.
		if (activity instanceof MeCollectActivity)
		{
			myHolder.addButton.setVisibility(View.GONE);
		} else
		{
			myHolder.addButton.setVisibility(View.VISIBLE);
			// Each bind creates a listener holding this row's position, so a recycled button opens
			// the dialog for the row it now shows.
			myHolder.addButton.setOnClickListener(new AddButtonListener(this, position));
		}

		// ToggleSelectListener reads this position tag to add or remove the row in selectedItems.
		myHolder.checkBox.setTag(position);
		if (selectMode)
		{
			myHolder.checkBox.setVisibility(View.VISIBLE);
			if (selectedItems.contains(position))
			{
				myHolder.checkBox.setSelected(true);
			} else
			{
				myHolder.checkBox.setSelected(false);
			}
		} else
		{
			myHolder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}
}
