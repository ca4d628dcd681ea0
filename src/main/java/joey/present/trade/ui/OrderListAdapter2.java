/*
 * Renders activity.pendingOrders, a list of string-keyed maps, as rows of the order list. getView
 * reuses the row view already on screen at that position, or else inflates query_item and caches
 * its child views in an OrderViewHolder tag. Each row combines fields from the order map with the
 * latest prices that AutoUpdateThread2 writes into the activity. That is why notifyDataSetChanged,
 * triggered by total 4 in ProgressHandler, refreshes the displayed prices. Every bind also
 * installs new detail and open click listeners that carry the row position and product id.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import joey.present.util.NetworkUtil;

/* 重建getView方法，定义listview每项的显示 */
class OrderListAdapter2 extends BaseAdapter {

	final JYwtmxview activity;
	
	OrderListAdapter2(JYwtmxview activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null order list is shown as an empty list.
		return activity.pendingOrders != null ? activity.pendingOrders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; rows are looked up in activity.pendingOrders by position, as
		// the click listeners here do.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not used; the row is found among the list's visible children by offset,
		// e.g. position 12 with first visible position 10 gives child 2. A row not yet on screen
		// yields null and gets a new view.
		View root = parent.getChildAt(position - activity.ls.getFirstVisiblePosition());
		OrderViewHolder holder = null;
		/*
		 * 定义listview中每项的样式
		 */
		if (root == null) {
			holder = new OrderViewHolder(activity);			
			// Inflated with no parent; the holder is attached as the tag so later binds of this
			// child can skip the findViewById calls.
			root = activity.lf.inflate(R.layout.query_item, null);			
			holder.detailLayout = (LinearLayout) root.findViewById(R.id.query_detail);
			holder.productName = (TextView) root.findViewById(R.id.txtBankName);
			holder.priceRange = (TextView) root.findViewById(R.id.txtCardNumber);
			holder.price = (TextView) root.findViewById(R.id.txtBalance);
			holder.time = (TextView) root.findViewById(R.id.txtOrderNum);
			holder.status = (TextView) root.findViewById(R.id.txtStatus);
			holder.direction = (TextView) root.findViewById(R.id.txtDir);
			holder.lot = (TextView) root.findViewById(R.id.txtAmount);
			
			holder.orderNo = (TextView) root.findViewById(R.id.txtOrderNo);
			holder.limitPrice = (TextView) root.findViewById(R.id.txtRequestAmount);
			holder.donePrice = (TextView) root.findViewById(R.id.txtProcessingAmount);
			holder.position = (TextView) root.findViewById(R.id.txtOrderType);
			holder.validType = (TextView) root.findViewById(R.id.txtBankCode);			
			//详情和开仓按钮设置
			holder.detailButton = (Button) root.findViewById(R.id.btnOrderDetail);
			holder.openButton = (Button) root.findViewById(R.id.btnOrderResend);			
			//向下箭头和向上箭头
			holder.arrowDown = (ImageView) root.findViewById(R.id.iconArrowDown);
			holder.arrowUp = (ImageView) root.findViewById(R.id.iconArrowUp);
			//目标单号、委托类型和对应单号
			holder.targetOrder = (TextView) root.findViewById(R.id.txtShouldAmount);
			holder.orderType = (TextView) root.findViewById(R.id.txtCurrency);
			holder.triggerOrder = (TextView) root.findViewById(R.id.txtAbstract);
			root.setTag(holder);
		} else {
			holder = (OrderViewHolder) root.getTag();
		}
		
		//判断向下箭头是否显示
		if("1".equals((String)activity.pendingOrders.get(position).get("detflag"))){
			holder.detailLayout.setVisibility(View.VISIBLE);
			holder.arrowDown.setVisibility(View.INVISIBLE);
			holder.arrowUp.setVisibility(View.VISIBLE);
		}else{
			holder.detailLayout.setVisibility(View.GONE);
			holder.arrowDown.setVisibility(View.VISIBLE);
			holder.arrowUp.setVisibility(View.INVISIBLE);
		}
		
		//设置交易单数
		holder.lot.setText(activity.priceFormat.format(activity.pendingOrders.get(position).get("lot")) + "");
		
		//设置产品名称 (0-伦敦金 1-伦敦银)
		if("0".equals(activity.pendingOrders.get(position).get("prdid").toString())){
			holder.productName.setText("伦敦金");
		}else{
			holder.productName.setText("伦敦银");
		}
		//设置买卖方向  (0-买入 1-卖出)
		if("1".equals(activity.pendingOrders.get(position).get("tradedir").toString())) {
			holder.direction.setText("卖");
			if(activity.ldjSellPrice2!=null){
				if("0".equals(activity.pendingOrders.get(position).get("prdid").toString())){
					holder.price.setText(activity.ldjSellPrice2);
				}else{
					if("1".equals(activity.pendingOrders.get(position).get("prdid").toString())){
						if(activity.ldySellPrice2!=null){
							holder.price.setText(activity.ldySellPrice2);
						}
					}
				}
			}
		} else if("0".equals(activity.pendingOrders.get(position).get("tradedir").toString())){
			holder.direction.setText("买");
			if(activity.ldjBuyerPrice2!=null){
				if("0".equals(activity.pendingOrders.get(position).get("prdid").toString())){
					holder.price.setText(activity.ldjBuyerPrice2);
				}else{
					if("1".equals(activity.pendingOrders.get(position).get("prdid").toString())){
						if(activity.ldyBuyerPrice2!=null){
							holder.price.setText(activity.ldyBuyerPrice2);
						}
					}
				}
			}
		}
		//设置价位
		activity.ldjBuyerPrice = (Float) activity.pendingOrders.get(position).get("limitprice");
		activity.ldjSellerPrice = (Float) activity.pendingOrders.get(position).get("doneprice");
		// If the limit is 0, only the done price is shown, even when both are 0. If the done price
		// is 0, only the limit is shown. Otherwise the text is "limit/done", e.g. limit 1650 and
		// done 1652 gives the two formatted prices joined by "/".
		if (0.0 == activity.ldjBuyerPrice) {
			holder.priceRange.setText(activity.priceFormat.format(activity.pendingOrders.get(position).get("doneprice")) + "");
		} else if (0.0 == activity.ldjSellerPrice) {
			holder.priceRange.setText(activity.priceFormat.format(activity.pendingOrders.get(position).get("limitprice")) + "");
		} else {
			if (0.0F != activity.ldjBuyerPrice
					&& 0.0F != activity.ldjSellerPrice) {
				holder.priceRange.setText(activity.priceFormat
						.format(activity.pendingOrders.get(position).get("limitprice"))
						+ "/"
						+ activity.priceFormat.format(activity.pendingOrders.get(position)
								.get("doneprice")));
			}
		}
		//设置委托价
		if(((Float)activity.pendingOrders.get(position).get("limitprice"))==0.00F){
			holder.limitPrice.setText("---");
		}else{
			holder.limitPrice.setText(activity.priceFormat.format(activity.pendingOrders.get(position).get("limitprice")) + "");
		}
		//设置成交价
		if(((Float)activity.pendingOrders.get(position).get("doneprice"))==0.00F){
			holder.donePrice.setText("---");
		}else{
			holder.donePrice.setText(activity.priceFormat.format(activity.pendingOrders.get(position).get("doneprice")) + "");
		}
		
		//定义交易状态
        if("0".equals(activity.pendingOrders.get(position).get("tradestatus").toString()))
        {
        	holder.status.setText("等待");
        	if("1".equals(activity.pendingOrders.get(position).get("validflag").toString())){
        		holder.status.setText("未生效");
        	}
        }
        else if("1".equals(activity.pendingOrders.get(position).get("tradestatus").toString()))
        {
        	holder.status.setText("已执行");
        }
        else if("-1".equals(activity.pendingOrders.get(position).get("tradestatus").toString()))
        {
        	holder.status.setText("取消");
        }
        //设置委托时间
		String otime = String.valueOf((Integer) activity.pendingOrders.get(position).get("time"));
		holder.time.setText(NetworkUtil.formatTime(otime));	
		//设置单号
		if(activity.pendingOrders.get(position).get("oid").toString().length()<8){
			holder.orderNo.setText("#"
					+ activity.pendingOrders.get(position).get("oid").toString());
		}else{
			holder.orderNo.setText("#"
					+ activity.pendingOrders.get(position).get("oid").toString()
							.substring(8, activity.pendingOrders.get(position).get("oid").toString().length()));
		}
		
		//设置仓位
        if("0".equals(activity.pendingOrders.get(position).get("positiondir").toString()))
        {
        	holder.position.setText("开仓");
        }
        else
        {
        	holder.position.setText("平仓");
        }
        //设置有效类型
        if("0".equals(activity.pendingOrders.get(position).get("validtype").toString()))
        {
        	holder.validType.setText("当日有效");
        }
        else if("1".equals(activity.pendingOrders.get(position).get("validtype").toString()))
        {
        	holder.validType.setText("当周有效");
        }
        //设置目标单号
        String target_oid = activity.pendingOrders.get(position).get("targetoid").toString().trim();
        if (target_oid.length() < 6) 
        {
        	holder.targetOrder.setText(target_oid);
        }
        else 
        {
        	target_oid = "#" + target_oid.substring(target_oid.length() - 6);
			holder.targetOrder.setText(target_oid);
        }
        //设置委托类型
        if("1".equals(activity.pendingOrders.get(position).get("optype").toString()))
        {
        	holder.orderType.setText("限价");
        }
        else if("2".equals(activity.pendingOrders.get(position).get("optype").toString()))
        {
        	holder.orderType.setText("停损");
        }
        else if("3".equals(activity.pendingOrders.get(position).get("optype").toString()))
        {
        	holder.orderType.setText("自动替代");
        }
        //设置对应的单号
        holder.triggerOrder.setText("");
        // With validflag "1", the trigger number is always derived. With "2", it is derived only
        // when positiondir is "1".
        if("1".equals(activity.pendingOrders.get(position).get("validflag").toString()))
        {
        	holder.orderType.setText("进阶委托");
			String str = activity.pendingOrders.get(position).get("oid").toString().trim();
			if (!"".equals(str)) 
			{
				// The last 6 characters of the id (or the whole id if shorter) must be digits, or
				// parseInt throws and the whole row fails. The
				// previous order number is shown padded to 6 digits, for example "...000124"
				// becomes "#000123".
				int ret = Integer.parseInt(str.substring(Math.max(0, str.length() - 6))) - 1;
				str = ret + "";

				// Results of 1 to 5 digits are zero-padded to 6 after "#", e.g. last six "000124"
				// gives 123 and "#000123". A 6-digit result such as 123456 (from "123457") is
				// shown without "#".
				switch (str.length()) {
				case 1:
					str = "#00000" + str;
					holder.triggerOrder.setText(str);
					break;
				case 2:
					str = "#0000" + str;
					holder.triggerOrder.setText(str);
					break;
				case 3:
					str = "#000" + str;
					holder.triggerOrder.setText(str);
					break;
				case 4:
					str = "#00" + str;
					holder.triggerOrder.setText(str);
					break;
				case 5:
					str = "#0" + str;
					holder.triggerOrder.setText(str);
					break;
				case 6:
					holder.triggerOrder.setText(str);
					break;
				}
			}
        }
        else if("2".equals(activity.pendingOrders.get(position).get("validflag").toString()))
        {
        	holder.orderType.setText("进阶委托");
        	if("1".equals(activity.pendingOrders.get(position).get("positiondir").toString())){
				String str = activity.pendingOrders.get(position).get("oid").toString().trim();
				if (!"".equals(str)) 
				{
					// Same derivation as the validflag "1" branch: last 6 characters minus one,
					// padded to six digits.
					int ret = Integer.parseInt(str.substring(Math.max(0, str.length() - 6))) - 1;
					str = ret + "";
	
					switch (str.length()) {
					case 1:
						str = "#00000" + str;
						holder.triggerOrder.setText(str);
						break;
					case 2:
						str = "#0000" + str;
						holder.triggerOrder.setText(str);
						break;
					case 3:
						str = "#000" + str;
						holder.triggerOrder.setText(str);
						break;
					case 4:
						str = "#00" + str;
						holder.triggerOrder.setText(str);
						break;
					case 5:
						str = "#0" + str;
						holder.triggerOrder.setText(str);
						break;
					case 6:
						holder.triggerOrder.setText(str);
						break;
					}
				}
        	}
        }
		//单击详情按钮
		holder.detailButton.setOnClickListener(new OrderDetailClickListener(activity,
				position, activity.pendingOrders.get(position).get("prdid").toString()));
		//单击开仓按钮
		holder.openButton.setOnClickListener(new OrderOpenClickListener(activity,
				position, activity.pendingOrders.get(position).get("prdid").toString()));
		return root;
	}

	@Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
