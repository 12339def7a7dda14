/*
 * Runs a daily check-in screen. Each onResume asks the server for check-in details, and the reply
 * sets the grid of days, the points for today, the day count and whether today is already signed;
 * onCreate also loads the rule page into a WebView. When today is unsigned, tapping the sign area
 * opens SignDialog and fetches share content. The dialog's sign button calls LoadSignOn, which
 * reloads the details on success. Its share button opens OnekeyShare, whose result comes back
 * through mHandler, and a completed share is reported with loadShareSuccess. LoadSignOnDetail
 * writes the fields isSign, dayNum and shareNum, and signState reads them.
 */
package com.ellaza.yydg.app.activity.user;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ellaza.yydg.app.BaseActivity;
import com.ellaza.yydg.app.R;
import com.ellaza.yydg.app.activity.user.bean.GeneralizeShareBean;
import com.ellaza.yydg.app.activity.user.bean.SignBean;
import com.ellaza.yydg.app.dialog.LoadingDialog;
import com.ellaza.yydg.app.dialog.SignDialog;
import com.ellaza.yydg.app.net.AsyncHttpClientUtil;
import com.ellaza.yydg.app.net.DefaultAsyncCallback;
import com.ellaza.yydg.app.net.DefaultAsyncCallbackShare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 *
 * Daily check-in screen: the day grid, the sign button state, the reward dialog, sharing and
 * the rule page.
 */
public class UserSignActivity extends BaseActivity {
	
	private LoadingDialog mLoadingDlg;
	private WebView webView;
	private SignDialog signDialog;
	private GridAdapter gridAdapter; //Gridview
	private GridView mGridview;
	private TextView btn_sign; //签到按钮 
	private TextView tvTodaynum; //今日可领积分
	private List<SignBean> list_bean;//签到bean
	private LinearLayout layout_sign;
	private ImageView image_sign;
	
	//判断是否已签到  0 没签到  1 已签到
	private String isSign = "0";
	//分享和天数
	private String shareNum = "",dayNum="";
	//分享相关
	String contents, title, shareURL, imgurl;
	
    /**
     * Receives the share outcome posted from showShare's callback: 1 for complete, 0 for error, 2
     * for cancel. Only 1 acts, with a toast and a report to the server. The Handler is created
     * together with the activity, so its messages run on the main thread's Looper.
     */
    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
				loadShareSuccess("1");
				break;
			case 0:
				break;
			case 2:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_sign);
		initNav("签到");
		initViews();
		initDatas();
		// 加载签到规则
		LoadingSignRule();
	}
	@Override
	protected void onResume() {
		super.onResume();
        // signState first redraws the button from the current isSign; LoadSignOnDetail calls it
        // again once the server reply has updated the state.
        signState();
        LoadSignOnDetail(); //加载签到信息
	}

	@Override
	protected void initViews() {
		signDialog = new SignDialog(this);
		mLoadingDlg = new LoadingDialog(mContext);
		mGridview = (GridView) findViewById(R.id.gridViewSign);
		btn_sign = (TextView) findViewById(R.id.btn_sign);
		tvTodaynum = (TextView) findViewById(R.id.tv_todayNum);
		layout_sign = (LinearLayout) findViewById(R.id.layout_sign);
		image_sign = (ImageView) findViewById(R.id.image_sign);
		
		webView = (WebView) findViewById(R.id.signwebview);
		webView.getSettings().setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes the rule page load fresh on every call instead of coming from the
		// WebView cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 加载页面事件
		webView.setWebViewClient(new WebViewClient() {
		});
		
		// 签到成功dialog 每日签到
		signDialog.setCloseOnOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signDialog.dismiss();
			}
		});
		signDialog.setSignOnOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sign request is sent before the dialog closes; its callback refreshes the
				// grid and the button.
				LoadSignOn(); //每日签到
				signDialog.dismiss();
			}
		});
		signDialog.setShareOnOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 分享
				showShare();
				// showShare reads the share fields that loadData filled in when the dialog was
				// opened.
				signDialog.dismiss();
			}
		});
		
		//签到
		layout_sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works only while today is unsigned. loadData runs together with the dialog, so
				// the share text, title, URL and image are fetched by the time the user picks
				// share.
				if(isSign.equals("0")){
					signDialog.show();
					loadData();	
				}				
			}
		});
		
		mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
		
	}

	@Override
	protected void initDatas() {
		// The adapter keeps this same list object. LoadSignOnDetail clears and refills it in place
		// and then calls notifyDataSetChanged, so the list must never be replaced.
		list_bean = new ArrayList<SignBean>();
		gridAdapter = new GridAdapter(list_bean);
		mGridview.setAdapter(gridAdapter);
	}
	private class GridAdapter extends BaseAdapter {

		/**
		 * This initial list is always replaced by the constructor argument.
		 */
		List<SignBean> list = new ArrayList<SignBean>();

		private GridAdapter(List<SignBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_dialog_sign_grid, null);
				holder.tv_num = (TextView) convertView
						.findViewById(R.id.tv_adapter_num);
				holder.tv_date = (TextView) convertView
						.findViewById(R.id.tv_adapter_date);
				holder.Image_adapter_cornor = (ImageView) convertView
						.findViewById(R.id.Image_adapter_cornor);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			SignBean temp = list.get(position);

			// Styles each cell by position. Index 0 is always gray and gets a gray corner mark
			// once signed. Index 1 is the cell for today (LoadSignOnDetail reads isSign and
			// shareNum from it). It is dark on a blank circle when unsigned; when signed it shows
			// white text on an orange circle with a light corner mark. Every other index is plain
			// gray. Each branch sets the corner visibility, the colors and the background, because
			// a recycled convertView still carries the previous row's style.
			if (position == 0) {
				
				holder.tv_date.setTextColor(Color.parseColor("#B8B8B8"));
				holder.tv_num.setTextColor(Color.parseColor("#B8B8B8"));
				
				// A sign value of "0" means not yet signed; any other value takes the signed look.
				if(temp.getSign().equals("0")){
					holder.Image_adapter_cornor.setVisibility(View.GONE);
					holder.tv_num.setBackgroundResource(R.drawable.bg_shape_circle);
				}else {
					holder.Image_adapter_cornor.setBackgroundResource(R.drawable.sign_point_gray);
					holder.Image_adapter_cornor.setVisibility(View.VISIBLE);
					holder.tv_num.setBackgroundResource(R.drawable.bg_shape_circle_fill);
				}
				
				
			} else if (position == 1) {
				//可签到判断
				if(temp.getSign().equals("0")){
					holder.Image_adapter_cornor.setVisibility(View.GONE);
					holder.tv_date.setTextColor(Color.parseColor("#4B4747"));
					holder.tv_num.setTextColor(Color.parseColor("#4B4747"));
					holder.tv_num.setBackgroundResource(R.drawable.bg_shape_circle_blank);
				}else {
					holder.Image_adapter_cornor.setBackgroundResource(R.drawable.sign_point_light);
					holder.Image_adapter_cornor.setVisibility(View.VISIBLE);
					holder.tv_date.setTextColor(Color.parseColor("#6D6D6D"));
					holder.tv_num.setTextColor(Color.parseColor("#ffffff"));
					holder.tv_num.setBackgroundResource(R.drawable.bg_shape_circle_oranger);
				}
				
			} else {
				
				//其余
				holder.Image_adapter_cornor.setVisibility(View.GONE);
				// Cells after index 1 never show a corner mark, whatever their sign value.
				holder.tv_date.setTextColor(Color.parseColor("#B8B8B8"));
				holder.tv_num.setTextColor(Color.parseColor("#B8B8B8"));
				holder.tv_num.setBackgroundResource(R.drawable.bg_shape_circle);
			}
			holder.tv_date.setText(temp.getDate());
			// Shows the points as, for example, "+10" when jifen is "10".
			holder.tv_num.setText("+"+temp.getJifen());
			return convertView;
		}

		private class ViewHolder {
			TextView tv_date;
			TextView tv_num;
			ImageView Image_adapter_cornor; // 顶角图标

		}
	}
	
	// 查询签到信息
	private void LoadSignOnDetail() {
		AsyncHttpClientUtil.getInstance(mContext).LoadSignOnDetail(
				new DefaultAsyncCallbackShare(mContext,mLoadingDlg) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						System.out.println("签到信息查询：" + t);
						try {
							JSONObject reponseObject = new JSONObject(t);
							int code = reponseObject.getInt("code");
							// On code 200, data is itself a JSON string holding the "qiandao" day
							// array, the "num" day count and a "share" object; other codes only
							// toast the server's msg.
							if(code==200){
								String response = reponseObject.getString("data");
								JSONObject jsonObject = new JSONObject(response);
								String qianndao = jsonObject.getString("qiandao");
								
								dayNum = jsonObject.getString("num");
								
								Type typeOfSignBean = new TypeToken<List<SignBean>>() {}.getType();
								List<SignBean> fromJson = new Gson().fromJson(qianndao, typeOfSignBean);
								list_bean.clear();
								list_bean.addAll(fromJson);
								
								// Takes index 1 as today, so the day array needs at least two
								// entries. Its sign value drives the button and its jifen value
								// goes into the text for today's points.
								isSign = list_bean.get(1).getSign();
								shareNum = list_bean.get(1).getJifen();
								//文字设置显示
								String share=jsonObject.getString("share");
								JSONObject jsonObject2=new JSONObject(share);
								// The dialog title shows the points from the share object, for
								// example "+5" when jifen is "5".
								signDialog.setTitle("+"+jsonObject2.getString("jifen"));
								tvTodaynum.setText("今日签到可领"+shareNum+"积分");
								signState(); //签到按钮变化
								gridAdapter.notifyDataSetChanged(); //刷新Grid							
							}else {
								Toast.makeText(mContext, reponseObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	//每日签到
	private void LoadSignOn() { 
		AsyncHttpClientUtil.getInstance(mContext).LoadSignOn(
				new DefaultAsyncCallback(mContext, mLoadingDlg) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						System.out.println("每日签到：" + t);
						try {
							JSONObject reponseObject = new JSONObject(t);
							int code = reponseObject.getInt("code");
							if (code == 200) {
								//签到成功请求
								LoadSignOnDetail();
								// Code 200 reloads the details, so isSign turns to "1" and the
								// button grays out. Code 400 only toasts, and other codes give no
								// feedback.
								Toast.makeText(UserSignActivity.this,
										reponseObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} else if (code == 400) {
								Toast.makeText(UserSignActivity.this,
										reponseObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	// 加载签到规则
	private void LoadingSignRule() {
		AsyncHttpClientUtil.getInstance(mContext).LoadSignRule(
				new DefaultAsyncCallback(mContext,mLoadingDlg) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						System.out.println("签到规则：" + t);
						try {
							JSONObject reponseObject = new JSONObject(t);
							if (reponseObject.getInt("code") == 200) {
								String string = reponseObject.getString("data");
								JSONObject jsonObject = new JSONObject(string);
								String url = jsonObject.getString("url");
								// The rule page URL comes from data.url, and JavaScript is already
								// enabled for it in initViews.
								webView.loadUrl(url);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	//签到按钮变化
	private void signState(){
		// For example, with isSign "1" and dayNum "5" the button reads "已签到5天" on a gray
		// background with the icon hidden; "0" restores the orange sign button.
		if(isSign.equals("0")){
			btn_sign.setText("签到");
			image_sign.setVisibility(View.VISIBLE);
			layout_sign.setBackgroundResource(R.drawable.bg_login_orange_btn);
		}else {
			btn_sign.setText("已签到"+dayNum+"天");
			image_sign.setVisibility(View.GONE);
			layout_sign.setBackgroundResource(R.drawable.bg_login_gray_btn);
		}
	}
	
	/**
	 * 请求分享数据
	 * */
	private void loadData(){
		// Stores the share content in fields only; nothing is shown until showShare reads them.
		AsyncHttpClientUtil.getInstance(mContext).loadGeneralizeShare(
				new DefaultAsyncCallbackShare(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				System.out.println("------------推广分享："+s);
				try {
					JSONObject json = new JSONObject(s);
					if(json.getInt("code")==200){
						String data = json.getString("data");
						Type typeOfT = new TypeToken<GeneralizeShareBean>() {}.getType();
						GeneralizeShareBean temp = new Gson().fromJson(data, typeOfT);
						contents = temp.getContent();
						shareURL = temp.getUrl();
						title = temp.getTitle();
						imgurl = temp.getImgurl();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}
		});
	}
	
	/**
	 * 分享成功
	 * */
	private void loadShareSuccess(String status){
		AsyncHttpClientUtil.getInstance(mContext).LoadShareSign(status,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						System.out.println("分享回调去签到 s：" + s);
						try {
							JSONObject json = new JSONObject(s);
							int code = json.getInt("code");
							// Code 200 and any other code except 302 both toast msg; 302 calls
							// loginAgain and then closes this screen.
							if (code == 200) {
								Toast.makeText(mContext,json.getString("msg"), Toast.LENGTH_SHORT).show();
								
							} else if (code == 302) {
								loginAgain();
								finish();
							} else {
								Toast.makeText(mContext,json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
   /**
     * 最新分享
     */
    private void showShare() {
        // The SDK is initialized each time before OnekeyShare is built; the title, URL, text and
        // image come from the fields filled by loadData.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(title);
        // 新浪微博等使用shareURL
        oks.setTitleUrl(shareURL);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(contents);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(shareURL);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(contents);
        // 仅在QQ空间使用
        oks.setSite(title);
        // 仅在QQ空间使用
        oks.setSiteUrl(shareURL);
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl(imgurl);
        // Maps each share outcome to a message code and posts it to mHandler rather than acting
        // here directly.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);

            }
        });
        // 启动分享GUI
        oks.show(this);
    }

	
	

}
