package joey.present.view;

import android.app.AlertDialog;
import android.os.AsyncTask;

final class UpdateCheckTask extends AsyncTask<String, String, String> //版本更新检测任务
{
	final StartView startView;
	
	UpdateCheckTask(StartView svParent)
	{
		super();
		startView = svParent;
	}

	@Override
	protected final String doInBackground(String... paraString)
	{
		
		String url = "http://m.quotes.example:3357/gw_app_update.xml"+"?os="+"android"+"&version=2.0.3";
		
		// Stores the reply on startView instead of returning it. onPostExecute then reads that
		// field on the UI thread.
		startView.updateResult = startView.network.httpGet(url);

		return null;
	}
	
	@Override
	protected final void onPostExecute(String result)
	{
		super.onPostExecute(result);
		// Only the first character decides. "1" offers an optional update with a decline button,
		// and "2" offers only the update button. Anything else, including an empty or missing
		// reply, shows nothing.
		if (startView.updateResult == null || startView.updateResult.length() == 0)
		{
			return;
		}
		String response = startView.updateResult.substring(0, 1);
    	
		if("1".equals(response))
		{
		    	AlertDialog.Builder builder = new AlertDialog.Builder(startView);
			builder.setMessage("发现新版本，需要下载最新版吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("更新", new HostLinkOpener(this));
			builder.setNegativeButton("不更新", new HostDialogDismisser(this));
			builder.create().show();
			
		}
		else if("2".equals(response))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(startView);
			builder.setMessage("请更新到最新版使用！");
			builder.setTitle("提示");
			builder.setPositiveButton("更新", new HostLinkOpener2(this));
			builder.create().show();
		}
	}



}
