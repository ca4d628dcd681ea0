/*
 * Checks conditions when the trade button is clicked. It first builds a message dialog, then
 * checks network availability and then whether SocketHolder.channel is connected. The first failed
 * check shows the dialog with its message and skips the rest. When both checks pass, it
 * re-initialises the logger and shows a loading dialog stored in activity.progressDialog. It then
 * calls activity.sendHeartbeat on the calling thread.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.util.NetworkUtil;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.SocketHolder;

/* 交易按钮的单击事件 */
class TradeButtonClickListener implements View.OnClickListener{
		final JYwtmxview activity;
		TradeButtonClickListener(JYwtmxview activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {

    		/* 连接提示信息框 */
    		final Dialog dialog = new Dialog(activity,R.style.transparent_dialog);
    		dialog.setContentView(R.layout.dialog_view);
    		TextView content = (TextView) dialog.findViewById(R.id.lblDialogMessage);
    		TextView title = (TextView) dialog.findViewById(R.id.lblDialogTitle);

    		Button closeButton = (Button) dialog.findViewById(R.id.btnDialogConfirm);
    		closeButton.setOnClickListener(new DialogDismissListener6(this,dialog));

    		// isW stays true only while every check so far has passed; each later step runs only
    		// if it is still true.
    		boolean isW = true;
    		if(!NetworkUtil.isNetworkAvailable(activity)){
    			content.setText("当前无网络，请检查网络设置");
    			title.setText("提示：");
    			dialog.show();
    			isW = false;
    		}
    		try{
        		if(isW){
        			if(!SocketHolder.channel.isConnected()){
        				content.setText("交易服务器连接失败!");
            			title.setText("提示：");
        				dialog.show();
            			isW = false;
        			}
        		}
    		}catch(Exception e){
    			content.setText("交易服务器连接失败!");
    			title.setText("提示：");
    			dialog.show();
    			isW = false;
    		}

    		
    		if(isW){
    			this.activity.logger.init();
    			
    			//提示正在连接
    			this.activity.progressDialog = LoadingDialog.create(activity);
    			this.activity.progressDialog.show();				
    			try
    			{
    				// Exceptions here are only printed, so the loading dialog stays shown.
    				this.activity.sendHeartbeat();
    			}
    			catch(Exception ex)
    			{
    				ex.printStackTrace();
    			} 	
    		}
		}
	}
