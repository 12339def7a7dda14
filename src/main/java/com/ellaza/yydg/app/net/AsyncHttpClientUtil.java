/*
 * Sends every server call the app makes, over one shared loopj AsyncHttpClient, and returns
 * nothing itself: each response arrives later on the callback the caller passes in. getInstance
 * creates the shared client once, with a persistent cookie store and a 15 second timeout, and
 * records the caller's Context in mContext, which every request is tagged with. Each request
 * method builds a RequestParams from its arguments and often from the logged-in identity in
 * MyApp.uid and MyApp.code, then issues a single GET or POST to a fixed URL. Callers must go
 * through getInstance first, since that is where client and mContext get set.
 */
package com.ellaza.yydg.app.net;

import android.content.Context;

import com.ellaza.yydg.app.MyApp;
import com.ellaza.yydg.app.dialog.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;

/**
 * Nothing here is synchronized, so getInstance, the static client and the rebound mContext are
 * shared by all callers without any locking.
 */
public class AsyncHttpClientUtil {

	/**
	 * Single holder returned by getInstance; its mContext is overwritten on every call.
	 */
	private static AsyncHttpClientUtil instance;
	/**
	 * Static so that the cookie store, timeout and in-flight requests are shared no matter how
	 * often instance is rebuilt.
	 */
	private static AsyncHttpClient client;
	/**
	 * Context of the most recent getInstance caller; every request and cancelRequests use it as
	 * the request tag.
	 */
	private Context mContext;
	private LoadingDialog mLoadingDialog;

	public static AsyncHttpClientUtil getInstance(Context context) {
		// Rebuilds when either static is missing, but the constructor keeps an existing client, so
		// repeated calls still share one client, one cookie store and one timeout.
		if (instance == null || client == null) {
			instance = new AsyncHttpClientUtil(context);
		}
		// Requests are sent under the context that asks for them, which cancelRequests then cancels
		instance.mContext = context;
		return instance;
	}

	/**
	 * Private so that instances come only from getInstance.
	 */
	private AsyncHttpClientUtil(Context context) {
		// Guard keeps a second construction from replacing a live client and dropping its cookies
		// and pending requests.
		if (client == null) {
			client = new AsyncHttpClient();
			// PersistentCookieStore keeps server cookies across app launches, so a login cookie
			// set by one request is sent with the later ones.
			client.setCookieStore(new PersistentCookieStore(context));
			// setTimeout takes milliseconds: 15 * 1000 gives 15000, that is 15 seconds.
			client.setTimeout(15 * 1000);
		}

	}

	public void cancelRequests() {
		// Cancels only the requests tagged with the current mContext, and true also interrupts
		// ones already running; because mContext is the last getInstance caller's, a screen should
		// call getInstance with its own context before cancelling, or it cancels another screen's
		// requests.
		client.cancelRequests(mContext, true);
	}

	// 广告
	public void loadAds(DefaultAsyncCallback mDefaultAsyncCallback) {
		// GET with no parameters; the response goes straight to the callback.
		client.get(mContext, "http://shop.example/?/app/mobile/slides", mDefaultAsyncCallback);
	}

	// 商品分类
	public void loadCates(DefaultAsyncCallback mDefaultAsyncCallback) {
		client.get(mContext, "http://shop.example/?/app/mobile/column", mDefaultAsyncCallback);
	}

	// 首页 最新揭晓商品
	public void loadHomeNewShopList(DefaultAsyncCallback mDefaultAsyncCallback) {
		// POST with a null params object, so no form fields are sent.
		client.post(mContext, "http://shop.example/?/app/mobile/sylottery", null, mDefaultAsyncCallback);
	}

	// 首页 人气
	public void loadHomePopList(DefaultAsyncCallback mDefaultAsyncCallback) {
		client.post(mContext, "http://shop.example/?/app/mobile/popularity", null, mDefaultAsyncCallback);
	}

	// 首页 最新
	public void loadHomeNewList(DefaultAsyncCallback mDefaultAsyncCallback) {
		RequestParams par = new RequestParams();
		// Uses the same list endpoint as loadShopList and loadClassifyList, but with a fixed order
		// value and always page "1", so it only ever fetches the first page.
		par.put("order", "30");
		par.put("p", "1");
		client.post(mContext, "http://shop.example/?/app/mobile/glist", par, mDefaultAsyncCallback);
	}

	// 首页想购
	public void loadHomeXiangou(DefaultAsyncCallback mDefaultAsyncCallback) {
		client.post(mContext, "http://shop.example/?/app/mobile/syfenlei", null, mDefaultAsyncCallback);
	}

	// 首页晒单
	public void loadHomeBask(DefaultAsyncCallback mDefaultAsyncCallback) {
		client.post(mContext, "http://shop.example/?/app/mobile/syshaidan", null, mDefaultAsyncCallback);
	}

	// 消息
	public void loadMsg(DefaultAsyncCallback mDefaultAsyncCallback) {
		client.get(mContext, "http://shop.example/?/app/mobile/notice", mDefaultAsyncCallback);
	}

	// 商品列表
	public void loadShopList(String class_tid, String Order, String p,
			DefaultAsyncCallback mDefaultAsyncCallback) {
		RequestParams par = new RequestParams();
		par.put("cateid", class_tid);
		par.put("order", Order);
		par.put("p", p);

		// Logs the built parameters to standard output before the request goes out.
		System.out.println("-------商品列表par ："+par);
		
		client.post(mContext, "http://shop.example/?/app/mobile/glist", par, mDefaultAsyncCallback);
	}

	// 常见问题
	public void loadQuestion(DefaultAsyncCallback mDefaultAsyncCallback) {
		client.post(mContext, "http://shop.example/?/app/mobile/article", null, mDefaultAsyncCallback);
	}

	// 商品详情
	public void loadShopDetails(String id, String prizeId, String qishu,
			String sid, String biaoshi, DefaultAsyncCallback mDefaultAsyncCallback) {
		RequestParams par = new RequestParams();
		// The id is always sent; every other argument is optional and added only when it is not
		// null.
		par.put("id", id);
		
		if (prizeId != null) {
			par.put("yhid", prizeId);
		}
		if (biaoshi != null) {
			par.put("biaoshi", biaoshi);
		}
		if (sid != null) {
			par.put("sid", sid);
		}
		if (qishu != null) {
			par.put("qishu", qishu);
		}
		
		// logonuid is added only while MyApp.uid is set. Example: loadShopDetails("5", null, "3",
		// null, null, cb) with uid "7" sends id=5, qishu=3 and logonuid=7.
		if(MyApp.uid!=null){
		par.put("logonuid", MyApp.uid);
		
		}

		System.out.println("----------商品详情par："+par);
		client.post(mContext, "http://shop.example/?/app/mobile/detail", par, mDefaultAsyncCallback);
	}

	// 商品详情揭晓结果
	public void loadShopDetailsResult(String id, String prizeId, String qishu,
			String sid, String biaoshi, DefaultAsyncCallback mDefaultAsyncCallback) {
		RequestParams par = new RequestParams();
		// Only the id goes into this request; prizeId, qishu, sid and biaoshi are accepted but not
		// sent.
		par.put("id", id);
		System.out.println("----------商品详情揭晓结果par："+par);
		client.post(mContext, "http://shop.example/?/app/mobile/jxjieguo", par, mDefaultAsyncCallback);
	}

	// 所有参与记录
	public void loadAllRecord(String shopid, int p,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("shopid", shopid);
		// The page number is sent as text, so p = 2 becomes "2".
		par.put("p", String.valueOf(p));
		System.out.println("-----------所有参与记录par："+par);
		client.post(mContext, "http://shop.example/?/app/mobile/buyrecords", par, callback);
	}

	// 往期揭晓
	public void loadBefore(String sid, DefaultAsyncCallback mDefaultAsyncCallback) {
		RequestParams par = new RequestParams();
		par.put("sid", sid);
		System.out.println("-----------往期揭晓par："+par);
		client.post(mContext, "http://shop.example/?/app/mobile/agoshop", par, mDefaultAsyncCallback);
	}

	// 热门搜索
	public void loadHotSearch(DefaultAsyncCallback mDefaultAsyncCallback) {
		client.post(mContext, "http://shop.example/?/app/mobile/search", null, mDefaultAsyncCallback);
	}

	// 发现
	public void loadFind(DefaultAsyncCallback mDefaultAsyncCallback) {
		client.post(mContext, "http://shop.example/?/app/mobile/find", null, mDefaultAsyncCallback);
	}

	// 晒单分享
	public void loadBaskList(int p, String sid,
			DefaultAsyncCallback mDefaultAsyncCallback) {
		RequestParams par = new RequestParams();
		par.put("p", String.valueOf(p));
		// yhid is attached only when MyApp.uid is set, so the list still loads for a visitor with
		// no uid.
		if (MyApp.uid != null) {
			par.put("yhid", MyApp.uid);
		}
		// sid picks the endpoint: non-null sends sid to sp_shaidan, and null sends only the page,
		// plus yhid if set, to the general shaidan list.
		if (sid != null) {
			par.put("sid", sid);
			client.post(mContext, "http://shop.example/?/app/shaidan/sp_shaidan", par,
					mDefaultAsyncCallback);
		} else {
			client.post(mContext, "http://shop.example/?/app/shaidan/shaidan", par, mDefaultAsyncCallback);
		}
		// Logged after the request is queued; the params object is the one that was sent.
		System.out.println("-----------晒单分享par ："+par);
	}

	// 晒单详情
	public void loadBaskDetails(String id,DefaultAsyncCallback mDefaultAsyncCallback) {
		RequestParams par = new RequestParams();
		par.put("sd_id", id);
		if (MyApp.uid != null) {
			par.put("yhid", MyApp.uid);
		}
		System.out.println("-----------晒单详情par ："+par);
		client.post(mContext, "http://shop.example/?/app/shaidan/detail", par, mDefaultAsyncCallback);
	}

	// 晒单评论列表
	public void loadBaskComment(String sdId, int p,DefaultAsyncCallbackShare mAsyncCallbackShare) {
		// Unlike most methods, this one takes a DefaultAsyncCallbackShare as its callback.
		RequestParams par = new RequestParams();
		par.put("sd_id", sdId);
		par.put("p", String.valueOf(p));
		System.out.println("-----------晒单评论列表par ："+par);
		client.post(mContext, "http://shop.example/?/app/shaidan/comment", par, mAsyncCallbackShare);
	}

	// 晒单添加评论
	public void loadBaskAddComment(String sdId, String content,
			DefaultAsyncCallback mDefaultAsyncCallback) {
		RequestParams par = new RequestParams();
		par.put("sd_id", sdId);
		// MyApp.uid and MyApp.code are read at call time and added without a null check, so the
		// request carries whatever identity is set when the method runs.
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("content", content);
		System.out.println("-----------晒单添加评论par ："+par);
		client.post(mContext, "http://shop.example/?/app/shaidan/addcomment", par, mDefaultAsyncCallback);
	}

	// 晒单点赞
	public void loadBaskParise(String sdId, DefaultAsyncCallback mDefaultAsyncCallback) {
		RequestParams par = new RequestParams();
		// Same identity pair as adding a comment; only sd_id tells the server which post is liked.
		par.put("sd_id", sdId);
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		System.out.println("-----------晒单点赞par ："+par);
		client.post(mContext, "http://shop.example/?/app/shaidan/dian_zan", par, mDefaultAsyncCallback);
	}

	// 发送验证短信
	public void SendSMS(String mobile, String code,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		// Only the mobile number is put into the request; the code argument is not sent.
		par.put("mobile", mobile);
		System.out.println("------------发送验证par："+par);
		client.post(mContext, "http://shop.example/?/app/user/sendCode", par, callback);
	}

	// 注册
	public void reg(String phone, String password, String name, String acode,
			String recommend, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		// name and recommend must not be null, since equals is called on them; an empty string
		// just leaves nickname or tid out of the request.
		if (!name.equals("")) {
			par.put("nickname", name);
		}
		par.put("mobile", phone);
		par.put("password", password);
		par.put("code", acode);
		if (!recommend.equals("")) {
			par.put("tid", recommend);
		}
		
		// Registration, login and password change are sent over https, unlike most of the other
		// calls here.
		client.post(mContext, "https://shop.example/?/app/user/addUser", par, callback);

	}

	// 登录
	public void login(String loginName, String password,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("mobile", loginName);
		par.put("password", password);
		// Login sends the phone number under the key mobile, together with the password.
		client.post(mContext, "https://shop.example/?/app/user/userLogin", par, callback);
	}

	// 退出登录
	public void logout(String uid, String code, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		// logout uses the uid and code it is given, not MyApp's, so the caller chooses which
		// identity is signed out.
		par.put("yhid", uid);
		par.put("code", code);
		client.post(mContext, "http://shop.example/?/app/user/cook_end", par, callback);
	}

	// 发送短信,检查号码是否存在（忘记密码）
	public void sendSMSfind(String phone, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		// Sent for the forgotten-password flow to findpass, separate from sendSMScode, which posts
		// to send_code.
		par.put("mobile", phone);
		System.out.println("-----------修改，检查号码par："+par);
		client.post(mContext, "http://shop.example/?/app/user/findpass", par, callback);

	}

	// 发验证码(修改用的)
	public void sendSMScode(String phone, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("mobile", phone);
		System.out.println("-----------修改，发验证码par："+par);
		client.post(mContext, "http://shop.example/?/app/user/send_code", par, callback);
	}

	// 检测验证码
	public void CheckCode(String phone, String acode,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("mobile", phone);
		// The entered code travels under the key yzm, together with the mobile number it was sent
		// to.
		par.put("yzm", acode);
		System.out.println("---------------检测验证码par："+par);
		client.post(mContext, "http://shop.example/?/app/user/_checkcode", par, callback);

	}

	// 修改，修改密码
	public void fixPwd(String phone, String password,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("mobile", phone);
		// The new password goes under the key pass here, not password as in login and reg.
		par.put("pass", password);
		client.post(mContext, "https://shop.example/?/app/user/editpass", par, callback);
	}

	// 修改昵称
	public void modifyNickName(String nickname, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		// Changes the nickname of the identity in MyApp, sending the new name under the key
		// username.
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("username", nickname);
		client.post(mContext, "http://shop.example/?/app/home/nickname", par, callback);
	}

	// 修改手机,发送验证码
	public void ModifyPhoneNumSendCode(String phonenumber,DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		// First step of a phone change: sends the new number with the current identity;
		// ModifyPhoneNum then adds the received code as yzm.
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("mobile", phonenumber);
		client.post(mContext, "http://shop.example/?/app/home/phone", par, callback);
	}

	// 修改手机
	public void ModifyPhoneNum(String phonenumber, String acode,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("mobile", phonenumber);
		par.put("yzm", acode);
		System.out.println("-----修改手机号："+par);
		client.post(mContext, "http://shop.example/?/app/home/editPhone", par, callback);
	}

	// 我的晒单
	public void MyBaskList(int pgnm, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// pgnm is the page number, converted to text as p.
		par.put("p", String.valueOf(pgnm));
		System.out.println("-----------------我的晒单par："+par);
		client.post(mContext, "http://shop.example/?/app/home/myShaidan", par, callback);
	}

	// 上传晒单图片
	public void UpLoadImg(InputStream is, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		// The stream is added as a file part, so the request is sent as multipart; the stream must
		// still be open when the request runs.
		par.put("img", is);
		System.out.println("----------上传图片："+par);
		client.post(mContext, "http://shop.example/?/app/home/uploadimg", par, callback);
	}

	// 修改头像
	public void FixHeadImg(InputStream is, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// Same multipart upload as UpLoadImg, but with the identity pair, so the server knows
		// whose avatar to change.
		par.put("img", is);
		System.out.println("----------修改头像："+par);
		client.post(mContext, "http://shop.example/?/app/home/editPhoto", par, callback);
	}

	// 保存/修改地址
	public void SaveAddress(String Adname, String Adnumber,
			String Adaddress, String province, String city, String area,
			String isDefalAd, String type, String id,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("sheng", province);
		par.put("shi", city);
		par.put("xian", area);
		par.put("shouhuoren", Adname);
		par.put("mobile", Adnumber);
		par.put("jiedao", Adaddress);
		// One endpoint both saves and edits an address; type and id are passed through unchanged,
		// and every argument is put without a null check.
		par.put("moren", isDefalAd);
		par.put("type", type);
		par.put("id", id);
		System.out.println("----------保存/修改 par:" + par);
		client.post(mContext, "http://shop.example/?/app/home/modification", par, callback);
	}

	// 我的夺购
	public void IndianaList(String type, int pgnm,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// type filters the purchase list, and pgnm is the page, sent as text.
		par.put("type", type);
		par.put("p", String.valueOf(pgnm));
		System.out.println("----------夺购记录" + par);
		client.post(mContext, "http://shop.example/?/app/home/myBuyList", par, callback);
	}

	// 加载搜索列表
	public void loadSearchList(String search, int pgnm,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("search", search);
		par.put("p", Integer.valueOf(pgnm));
		// Search results come from the same glist endpoint as the category and home lists, but
		// selected by the search term.
		client.post(mContext, "http://shop.example/?/app/mobile/glist", par, callback);
	}

	// 分类列表
	public void loadClassifyList(String cateid, String order, int pgnm,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("cateid", cateid);
		par.put("order", order);
		par.put("p", String.valueOf(pgnm));
		System.out.println("----------分类列表par："+par);
		// Same endpoint and keys as loadShopList, but taking the page as an int.
		client.post(mContext, "http://shop.example/?/app/mobile/glist", par, callback);
	}

	// 加载个人资料
	public void LoadInfo(DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		System.out.println("----------个人资料par:" + par);
		client.post(mContext, "http://shop.example/?/app/home/myhome", par, callback);
	}

	// 加载分类
	public void loadClassify(DefaultAsyncCallback callback) {
		// POST with no parameters.
		client.post(mContext, "http://shop.example/?/app/mobile/category", null, callback);
	}

	// 加载夺购详情
	public void LoadIndanaDetailData(String shop_id, String user_id,
			String ta, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("shopid", shop_id);
		// ta must not be null. When ta is "1", the given user_id is sent as yhid, for another
		// user's record; otherwise the current MyApp.uid is sent. Example: ta "1", user_id "42"
		// sends yhid=42.
		if (ta.equals("1")) {
			par.put("yhid", user_id);
		} else {
			par.put("yhid", MyApp.uid);
		}
		System.out.println("-----------夺购详情par" + par);
		client.post(mContext, "http://shop.example/?/app/mobile/buyDetail", par, callback);
	}

	// 加载夺购号码
	public void LoadIndanaNumberData(String id, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		// Only the record id is sent, with no user field; LoadIndanaNumberData1 below adds yhid
		// and uses a different endpoint.
		par.put("id", id);
		System.out.println("-------夺购号码par:" + par);
		client.post(mContext, "http://shop.example/?/app/mobile/buynumber", par, callback);
	}
	
	// 加载夺购号码（界面：别人的夺购详细界面）
		public void LoadIndanaNumberData1(String id,String uid,
				DefaultAsyncCallback callback) {
			RequestParams par = new RequestParams();
			par.put("id", id);
			// The uid argument is sent as yhid, so numbers can be fetched for a user other than
			// the one logged in.
			par.put("yhid", uid);
			System.out.println("-------夺购号码par:" + par);
			client.post(mContext, "http://shop.example/?/app/mobile/jx_number", par, callback);
		}

	// 加载中奖纪录
	public void LoadWinRecord(int p, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// Page of the current user's win records.
		par.put("p", String.valueOf(p));
		System.out.println("-------中奖纪录par" + par);
		client.post(mContext, "http://shop.example/?/app/home/orderlist", par, callback);
	}

	// 加载中奖纪录详情
	public void LoadWinRecordDetails(String id, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// Posts to the same orderlist endpoint as LoadWinRecord; the two differ only in sending id
		// instead of p.
		par.put("id", id);
		System.out.println("----++++中奖纪录详情par" + par);
		client.post(mContext, "http://shop.example/?/app/home/orderlist", par, callback);
	}

	// 加载版本号/升级
	public void LoadVersion(String version, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("version", version);
		// type is always sent as "1", alongside the version string the caller passes.
		par.put("type", "1");
		System.out.println("----------升级par："+par);
		
		client.post(mContext, "http://shop.example/?/app/home/version", par, callback);
	}

	// 加载个人中心
	public void LoadUserCenter(String id, String type, int pgnm,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		// now_yhid is the viewer, from MyApp.uid, and yhid is the profile being viewed, from id,
		// so both are sent.
		par.put("now_yhid", MyApp.uid);
		par.put("yhid", id);
		par.put("type", type);
		par.put("p", String.valueOf(pgnm));
		System.out.println("----------个人中心par："+par);
		client.post(mContext, "http://shop.example/?/app/mobile/getUserBuyList", par, callback);
	}

	// 加载最新揭晓
	public void LoadNew(String p, String cateID,DefaultAsyncCallbackShare callback) {
		RequestParams par = new RequestParams();

		// cateid is added only when a category is given, so null fetches the list across all
		// categories.
		if (cateID != null) {
			par.put("cateid", cateID);
		}
		par.put("p", p);
		System.out.println("----------最新揭晓par："+par);
		client.post(mContext, "http://shop.example/?/app/mobile/lottery", par, callback);
	}

	// 购物车清单页
	public void LoadCarList(String shopid, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("shopid", shopid);
		// yhid is optional here, so a visitor with no uid can still load the cart list.
		if (MyApp.uid != null) {
			par.put("yhid", MyApp.uid);
		}
		System.out.println("----------购物车清单页par："+par);
		client.post(mContext, "http://shop.example/?/app/cart/cartlist", par, callback);
	}

	// 通知
	public void loadInfo(DefaultAsyncCallback callback) {
		// Not the same as LoadInfo above: the names differ only in case, and this one posts to the
		// notification endpoint.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		client.post(mContext, "http://shop.example/?/app/home/tongzhi", par, callback);
	}

	// 收货地址
	public void LoadAddress(String id, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("id", id);
		System.out.println("----------地址列表"+par);
		// Also sends the address id; all address calls pair it with the identity fields.
		client.post(mContext, "http://shop.example/?/app/home/site", par, callback);
	}

	// 删除地址
	public void DeleteAddress(String id, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("id", id);
		System.out.println("----------删除地址"+par);
		client.post(mContext, "http://shop.example/?/app/home/remove", par, callback);
	}

	// 充值记录
	public void LoadRechargeRecord(int p, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("p", String.valueOf(p));
		System.out.println("----------充值记录par："+par);
		client.post(mContext, "http://shop.example/?/app/home/getUserRecharge", par, callback);
	}

	// 我的红包
	public void LoadMyPacketInfo(String type, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("status", type);
		System.out.println("-----我的红包"+par);
		client.post(mContext, "http://shop.example/?/app/home/hongbao", par, callback);
	}

	// 图文详情
	public void LoadContentDet(String id, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		// The id argument is sent under the key shopid.
		par.put("shopid", id);
		System.out.println("--------图文详情par:" + par);
		client.post(mContext, "http://shop.example/?/app/mobile/content", par, callback);
	}

	// 加载个人中心信息
	public void LoadUserCenterInfo(String id, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		// yhid comes from the argument, not MyApp, so any user's center info can be loaded without
		// the code field.
		par.put("yhid", id);
		client.post(mContext, "http://shop.example/?/app/mobile/userindex", par, callback);

	}

	// 兑换积分
	public void LoadExchangScore(String score, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// The score amount is sent as given, under the key jifen.
		par.put("jifen", score);
		System.out.println("------------兑换积分par："+par);
		client.post(mContext, "http://shop.example/?/app/home/getjifen", par, callback);

	}

	// 兑换红包
	public void LoadExchangeRedBeg(String exchangeNum,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// The amount to exchange travels under the key number.
		par.put("number", exchangeNum);
		System.out.println("------------兑换红包par："+par);
		client.post(mContext, "http://shop.example/?/app/home/gethongbao", par, callback);
	}

	// 我的兑换记录
	public void LoadMyExchangRecord(DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		System.out.println("++++++我的兑换par"+par);
		client.post(mContext, "http://shop.example/?/app/home/record", par, callback);
	}

	// 意见反馈
	public void loadFeedBack(String type, String mobile, String content,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		// Feedback sends no identity fields; the contact number is supplied by the caller.
		par.put("type", type);
		par.put("mobile", mobile);
		par.put("content", content);
		System.out.println("---------意见反馈par："+par);
		client.post(mContext, "http://shop.example/?/app/home/feedback", par, callback);

	}

	// 关于我们
	public void loadAbout(DefaultAsyncCallback callback) {
		client.post(mContext, "http://shop.example/?/app/home/we", null, callback);
	}

	// 服务合约
	public void loadServiceContract(DefaultAsyncCallback callback) {
		client.post(mContext, "http://shop.example/?/app/home/service", null, callback);
	}

	// 计算详情
	public void LoadCount(String shopid, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("shopid", shopid);
		System.out.println("---------计算详情par："+par);
		// Only shopid is needed for the calculation details.
		client.post(mContext, "http://shop.example/?/app/mobile/calResult", par, callback);
	}

	// url链接
	public void loadOpenPirze(DefaultAsyncCallback callback) {
		client.post(mContext, "http://shop.example/?/app/mobile/getURL", null, callback);
	}

	// 生成分享链接,返回分享的内容
	public void loadGeneralizeShare(DefaultAsyncCallbackShare mDefaultAsyncCallback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		// Sends yhid without code, unlike most calls that act for the current user.
		client.post(mContext, "http://shop.example/?/app/home/share", par, mDefaultAsyncCallback);
	}

	// 上传收货信息
	public void UpLoadShouHuoInfo(String site_id, String record_id,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// record_id and site_id go under the keys id and siteid.
		par.put("id", record_id);
		par.put("siteid", site_id);
		System.out.println("++++++确定地址par"+par);
		client.post(mContext, "http://shop.example/?/app/home/peisong", par, callback);
	}

	// 完成订单（尚未收货的完成订单）
	public void LoadAccomplishOrder(String record_id,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("id", record_id);
		client.post(mContext, "http://shop.example/?/app/home/accomplish", par, callback);
	}

	// 提交添加晒单
	public void SubmitShareBask(String id, String imgPath, String shopID,
			String title, String content, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// imgPath is sent as a text field, fileurl_tmp, not as a file upload.
		par.put("fileurl_tmp", imgPath);
		par.put("shopid", shopID);
		par.put("title", title);
		par.put("content", content);
		par.put("id", id);
		System.out.println("++++++添加晒单par"+par);
		client.post(mContext, "http://shop.example/?/app/home/singleinsert", par, callback);
	}

	// 购物车结算页
	public void LoadCarJiesuan(String shopinfo, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// The cart description string is passed through unchanged as cart; it is built by the
		// caller.
		par.put("cart", shopinfo);
		System.out.println("----------购物清单结算par："+par);
		client.post(mContext, "http://shop.example/?/app/cart/pay", par, callback);
	}

	// 结算支付提交
	public void loadOrderSubmit(String shopinfo, String hongbaoID,
			String payID, String moneyID, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("cart", shopinfo);
		// hongbaoID, payID and moneyID are sent under the short keys hid, pid and mid.
		par.put("hid", hongbaoID);
		par.put("pid", payID);
		par.put("mid", moneyID);
		System.out.println("----------结算支付提交par："+par);
		client.post(mContext, "http://shop.example/?/app/cart/paysubmit", par, callback);
	}

	// 订单提交回调
	public void loadCallBack(String ordernumber, int status, String shopid,
			String hongbaoID, String payID, String moneyID,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// Only ordernumber and shopid (as id) are sent with the identity pair; status, hongbaoID,
		// payID and moneyID are not put into the request.
		par.put("ordernumber", ordernumber);
		par.put("id", shopid);
		System.out.println("----------订单提交回调par："+par);
		client.post(mContext, "http://shop.example/?/app/cart/qiantai", par, callback);
	}

	// 充值支付列表
	public void loadRechargePayList(DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		System.out.println("-----------充值支付列表par ："+par);
		client.post(mContext, "http://shop.example/?/app/home/userrecharge", par, callback);
	}
	
	//充值支付提示
	public void loadRechargePayListTishi(DefaultAsyncCallbackShare mAsyncCallbackShare){
		RequestParams par = new RequestParams();
		// The params object stays empty, so the log line prints no fields.
		System.out.println("-----------充值支付列表par ："+par);
		client.post(mContext, "http://shop.example/?/app/mobile/recharge", par, mAsyncCallbackShare);
	}

	// 充值提交
	public void loadRechargeSubmit(String money, String zhifu,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("money", money);
		// The amount and payment choice are sent as strings under money and zhifu.
		par.put("zhifu", zhifu);
		System.out.println("----------充值提交par："+par);
		client.post(mContext, "http://shop.example/?/app/home/addmoney", par, callback);
	}

	// 充值提交回调
	public void loadRechargeCallBack(String ordernumber, int status,
			DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("order", ordernumber);
		// status is an int and is converted to text, so 1 is sent as "1".
		par.put("status", String.valueOf(status));
		System.out.println("----------充值提交回调par："+par);
		client.post(mContext, "http://shop.example/?/app/home/appcalback", par, callback);

	}

	// 积分兑换比例
	public void LoadScoreValue(DefaultAsyncCallback callback) {
		// POST with no parameters.
		client.post(mContext, "http://shop.example/?/app/home/duihuan", null, callback);
	}

	// 我的收入
	public void loadMyIncome(DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		client.post(mContext, "http://shop.example/?/app/home/shareList", par, callback);
	}

	// 第三方登录
	public void ThirdLogin(String openid, String uid, String nickname,
			String profileImage, int loginType, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("openid", openid);
		par.put("uid", uid);
		par.put("nickname", nickname);
		par.put("profileImage", profileImage);
		// Third-party login sends no MyApp fields; loginType is converted from int to text.
		par.put("loginType", String.valueOf(loginType));
		System.out.println("---------第三方登录par："+par);
		client.post(mContext, "http://shop.example/?/app/user/callback", par, callback);
	}

	// 所有参与记录
	public void LoadAllRecord(String shopId, int p,
			DefaultAsyncCallback callback) {
		// Builds the same request as loadAllRecord: same keys, same page conversion and same
		// endpoint.
		RequestParams par = new RequestParams();
		par.put("shopid", shopId);
		par.put("p", String.valueOf(p));
		System.out.println("---------所有参与记录par："+par);
		client.post(mContext, "http://shop.example/?/app/mobile/buyrecords", par, callback);

	}

	// 省
	public void LoadSheng(DefaultAsyncCallback callback) {
		// Province, city and county lookups share one endpoint and differ only in which ids are
		// sent: none, shengid, or shengid plus shiid.
		client.post(mContext, "http://shop.example/?/app/home/sheng", null, callback);
	}

	// 市
	public void LoadShi(String shengId, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("shengid", shengId);
		System.out.println("---------市idpar："+par);
		// Same sheng endpoint, now with the chosen province id.
		client.post(mContext, "http://shop.example/?/app/home/sheng", par, callback);
	}

	// 县
	public void LoadXian(String shengId, String shiId, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("shengid", shengId);
		// Both the province and city ids are sent for the county list.
		par.put("shiid", shiId);
		System.out.println("---------县idpar："+par);
		client.post(mContext, "http://shop.example/?/app/home/sheng", par, callback);

	}

	// 猜你喜欢
	public void LoadGuess(DefaultAsyncCallbackShare callback) {
		System.out.println("--------------猜你喜欢：");
		// POST with no parameters; the response goes to a share-type callback.
		client.post(mContext, "http://shop.example/?/app/mobile/userlike", null, callback);
	}

	// 签到详情查询
	public void LoadSignOnDetail(DefaultAsyncCallbackShare callback) {
		RequestParams par = new RequestParams();
		// Queries sign-in state for the identity in MyApp before LoadSignOn is used to sign in.
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		System.out.println("签到信息查询par："+par);
		client.post(mContext, "http://shop.example/?/app/home/report_detail", par, callback);
	}

	// 签到
	public void LoadSignOn(DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		System.out.println("每日签到par："+par);
		// The same identity pair as the query, posted to the sign-in endpoint.
		client.post(mContext, "http://shop.example/?/app/home/report", par, callback);
	}

	// 签到规则
	public void LoadSignRule(DefaultAsyncCallback callback) {
		System.out.println("签到 规则：");
		// POST with no parameters.
		client.post(mContext, "http://shop.example/?/app/home/report_role", null, callback);
	}

	// 分享签到
	public void LoadShareSign(String status, DefaultAsyncCallback callback) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// status is passed through unchanged, alongside the identity pair.
		par.put("status", status);
		System.out.println("分享签到par："+par);
		client.post(mContext, "http://shop.example/?/app/home/report_share", par, callback);
	}

	// 加载图片验证码
	public void LoadImageCode(DefaultAsyncCallback callback) {
		// POST with no parameters.
		client.post(mContext, "http://shop.example/?app/user/imageCode", null, callback);
	}

}
