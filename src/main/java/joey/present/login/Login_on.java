/*
 * Shows the login entry screen and routes its button clicks to other screens. onCreate inflates
 * the layout, stores the controls in fields and registers this activity as the click listener for
 * each of them. onClick then compares the clicked view against those fields: register checks the
 * agree box first, the disclaimer button shows the disclaimer text in a dialog, and the main
 * button opens MainView. The back key is intercepted so that it sends the user to the home screen
 * instead of closing this activity.
 */
package joey.present.login;

import joey.present.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import joey.present.view.MainView;

public class Login_on extends Activity implements View.OnClickListener {

	/**
	 * These fields are null until onCreate assigns them, and onClick relies on that having
	 * happened because it compares views with equals against them.
	 */
	private Button registerButton;
	private Button disclaimerButton;
	private Button mainButton;
	private CheckBox agreeCheckBox;
	

	@Override
	public void onClick(View v) {
		
		// The agree checkbox is also registered with this listener, but it matches none of these
		// branches, so clicking it only toggles its own checked state.
		if(v.equals(this.registerButton))
		{
			/** if check to hadn't agree to disclaimer statement*/
			
			if(!agreeCheckBox.isChecked())
			{
				// The user is blocked from registering while the box is unchecked. The dialog asks
				// them to read the disclaimer first and closes through the listener on its
				// negative button.
				AlertDialog.Builder alertNotAgreeDialog = new AlertDialog.Builder(this);
				
				alertNotAgreeDialog.setTitle("提示").setMessage("请先阅读免责声明").setNegativeButton("确认", 
						
						/**  cancel disclaimer statement window*/
						
						new LoginOnDialogDismissListener(this));  
				alertNotAgreeDialog.create().show();
			}
			
			/** if checked agreeCheckBox*/
			
			else
			{
				Intent intent = new Intent();
				intent.setClass(Login_on.this, Login_reg.class);
				
				Bundle bundle = new Bundle();				
				// The registration activity is given a single string extra under the key "str1".
				bundle.putString("str1", "aaaaaa");				
				intent.putExtras(bundle);                            
				Login_on.this.startActivityForResult(intent, 0);
				
				// Finishing right after the launch removes this screen from the back stack, so it
				// cannot be returned to from registration.
				Login_on.this.finish();
			}
			
		}
		else if (v.equals(this.disclaimerButton))
		{
		
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			// The clauses of the disclaimer are joined into one message, and each clause ends with
			// \r\n so that it starts on a new line in the dialog.
			alertDialog.setTitle("免责声明").setMessage("\t1.贵金属交易带有相当高的风险。此类交易" +
					"属于杠杆式交易，意指透过杠杆比例，" +
					"藉以让客户可以极低的初始保证金来控" +
					"制金额极高的交易合约。即使市场上出" +
					"现任何变动也会对客户已经或将要存入" +
					"的资金造成极大的影响，这对客户也许有" +
					"好的影响也有可能是坏的影响。客户有" +
					"机会可能会为了保持客户的头寸，而在" +
					"客户存入本公司的初始保证金及任何追加" +
					"资金上承受损失。如果市场变动对客户不" +
					"利或者保证金水平提高，客户有机会未能" +
					"及时追加保证金来维持客户的头寸而在" +
					"亏损的情况下被强制平仓，客户将必须" +
					"对由此造成的亏损负责。\r\n" +
					
					
					"\t2.通过电子交易系统进行的交易，在传" +
					"送和接收客户指示或其他资料时可能出" +
					"现延误，在执行客户指令时亦可能出现延" +
					"误或以有别于客户所发出指示之价格执行" +
					"其指示，通讯设施亦可能出现故障或传输中断。" +
					"客户将面临该系统带来的相关风险，" +
					"包括硬体和软体的故障。系统故障可能" +				
					"造成客户的订单难以按照客户的指示执" +
					"行，甚至根本不能执行。因此，客户承" +					
					"认并接受，由于无法预计的通讯阻塞或" +
					"其他原因，电子传送不一定是一种可靠" +
					"之通讯方法，客户须承担因通讯误解、错" +
					"误及其一切相关的风险。\r\n" +
					
					
					"\t3.大部分电子交易的设施是由以电脑" +
					"为基础的系统来支援处理交易指令传递、执行、配对、登记和交易结算的。该类系统" +
					"易受到临时故障的影响。客户收回某些" +
					"损失的能力可能受制于系统提供者、市场、" +
					"清算所等的有限度责任。这些有限度责任可能是各有不同的。\r\n" +
					
					
					"\t4.由于无法预计的通讯阻塞或其他原因，" +
					"电子传送不一定是一种可靠的通讯方法。" +
					"通过电子工具进行的交易，在传送和接收" +
					"阁下指示或其他资料时会出现延迟，在执行" +
					"阁下指示时会出现延迟或以不同于阁下发出指示时的价格执行阁下的指示，通讯设施亦会出现故障或中断。" +
					"电子传送存在通讯中之误解或错误的风险。\r\n" +
					
					
					"\t5.本公司不会保证市场资料或任何市场资料(包括透过电子服务提供给阁下的任何资料)" +
					"的及时性、次序、准确性或完整性。本公司对下述事项所引起或造成之任何损失概不承担任何责任：" +
					"(1) 任何上述资料、资料或资讯的不准确性、错误或遗漏；" +
					"(2) 上述资料、资料或资讯之传送或交付延误；" +
					"(3) 通讯中断或阻塞；" +
					"(4) 不论是否由于本公司的行为所致之该等资料、资料或资讯的无法提供或中断；或" +
					"(5)本公司无法控制的外力。\r\n" +
					
					
					"\t6.此内容所载之资料乃得自可靠之来源，惟本公司、其资料供应商及其认可者并不声明、保证或承诺此等资料在任何特定用途上俱有准确、完整、及时、可靠或适当。" +
					"本公司、其资料供应商及其认可者并不会对阁下及/或任何第三者负上因使用本手机应用程式、或依赖任何本手机应用程式提供之资料或服务而引起之民事侵权行为责任、合约责任或任何其他责任。" +
					"其资料供应商及其认可者在任何情况下均不会因任何损失利润或损失机会、或任何间接、特别、随之发生的、偶发性或惩罚性损害赔偿而对阁下及/或任何第三者承担责任，即使本公司、资料供应商及其认可者事前已获悉此等赔偿之可能性。 \r\n" + 
					
					
					"\t7.本手机应用程式并非供禁止发布或提供本网站的任何司法管辖区内的任何人士使用(基于该名人士的国籍、居留地或其他原因)。有关禁制的人士不得使用本手机应用程式。使用本手机应用程式所载资料的任何人士有责任遵守其有关司法管辖区所有的适用法例及规例。阁下继续使用本手机应用程式，即代表阁下陈述及保证阁下的司法管辖区的适用法例及规例容许阁下浏览有关资料。\r\n" +
					
					
					"\t8.本手机应用程式不应视为向任何司法管辖地区内的任何人仕提出其进行买卖任产品或服务的要约或邀请，若这些行为可于相关地区被视为非法行为者。\r\n" +
					
					
					"\t9.当阁下一旦使用本手机应用程式，即表示阁下无条件接受上述所载的免责条款以及任何本公司不时在无须预先通知阁下的情况下而对上述条款所作出的修改及/或修订。请定期浏览此手机应用程式查阅任何修改及/或修订。");
					alertDialog.setNegativeButton("确认", new LoginOnAlertDismissListener(this));
					alertDialog.create().show();
		}
		
		else if (v.equals(this.mainButton))
		{
			Intent intent = new Intent();
			// Unlike register, this path does not check the agree box, and this activity stays
			// open underneath MainView.
			intent.setClass(Login_on.this, MainView.class);
			Login_on.this.startActivity(intent);
		}
		
		
	}
	

	

	/** it perform when create the activity Called when the activity is first created.  */	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		/**  to ban the activity title bar */
		requestWindowFeature(Window.FEATURE_NO_TITLE);

	
		// The no-title feature is requested before setContentView, because window features must be
		// requested before content is added.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_on);
		
		/**  create registerButton control */
		
		this.registerButton = (Button) this.findViewById(R.id.button_registerButton);
		this.registerButton.setOnClickListener(this);
		
		this.mainButton = (Button) this.findViewById(R.id.button_mainButton);
		this.mainButton.setOnClickListener(this);
		
		/**	 create disclaimerButton control */
		
		this.disclaimerButton = (Button) this.findViewById(R.id.button_disclaimerButton);
		this.disclaimerButton.setOnClickListener(this);
	
		/**	 create agreeCheckBox control */
		
		this.agreeCheckBox = (CheckBox) this.findViewById(R.id.checkbox_agreeCheckBox);
		this.agreeCheckBox.setOnClickListener(this);
	}

	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed by launching the home screen. This moves the task to the
		// background instead of letting the default handler finish the activity.
		if(keyCode==KeyEvent.KEYCODE_BACK)//返回键被按下
		{
			//回桌面
			Intent intent= new Intent(Intent.ACTION_MAIN); 
			intent.addCategory(Intent.CATEGORY_HOME);
			// FLAG_ACTIVITY_NEW_TASK makes the home activity start in its own task rather than in
			// this app's task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

			// Returning true marks the event as handled, so super never processes the back key.
			return true;
		}
		
		// All other keys fall through to the default Activity handling.
		return super.onKeyDown(keyCode, event);
	}

}
