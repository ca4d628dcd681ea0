/*
 * Handles the int "total" in each message's bundle on the thread whose looper this handler was
 * created on. Code 1 starts a new SendActiveThread and refreshes the order list. Code 4 only
 * refreshes the list. Code 99 calls TradeTimeUtil.refresh. Other codes, including the 2 posted by
 * AutoUpdateThread2, do nothing. The refresh casts the list's adapter, so it must be an
 * OrderListAdapter2.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import joey.present.jy.util.TradeTimeUtil;

/* 对返回值进行处理 */
class ProgressHandler extends Handler{
		final JYwtmxview activity;
		
		ProgressHandler(JYwtmxview activity) {
			super();
			this.activity = activity;
		}
		@Override
		public void handleMessage(Message msg) {
			int total = msg.getData().getInt("total");
			// 登陆成功 ,并启动线程
			if (total == 1) {
				this.activity.sendActiveThread = new SendActiveThread(this.activity);
				this.activity.sendActiveThread.start();
				((OrderListAdapter2) this.activity.ls.getAdapter())
						.notifyDataSetChanged();
			}
			// 用于更新界面
			if (total == 4) {
				((OrderListAdapter2) this.activity.ls.getAdapter())
						.notifyDataSetChanged();
			}
			// Any exception from the refresh is printed, so a failure never escapes into the
			// message loop.
			if (total==99){
				try {
					TradeTimeUtil.refresh();
				} catch (IOException e) {
					e.printStackTrace();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
	}
