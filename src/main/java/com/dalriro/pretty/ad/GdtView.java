package com.dalriro.pretty.ad;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shared helper that creates banner and interstitial ads; every ad uses the same APPID and a
 * position ID chosen by the caller.
 */
public class GdtView {
	
	private static final String APPID = "YOUR_GDT_APP_ID";
	
	public static final String PositionID_Interstitial_01 = "YOUR_POSITION_ID_01";
	public static final String PositionID_Interstitial_02 = "YOUR_POSITION_ID_02";
	public static final String PositionID_Interstitial_03 = "YOUR_POSITION_ID_03";
	public static final String PositionID_Interstitial_04 = "YOUR_POSITION_ID_04";
	public static final String PositionID_Interstitial_05 = "YOUR_POSITION_ID_05";
	public static final String PositionID_Interstitial_06 = "YOUR_POSITION_ID_06";
	public static final String PositionID_Interstitial_07 = "YOUR_POSITION_ID_07";
	public static final String PositionID_Interstitial_08 = "YOUR_POSITION_ID_08";
	public static final String PositionID_Interstitial_09 = "YOUR_POSITION_ID_09";
	public static final String PositionID_Interstitial_10 = "YOUR_POSITION_ID_10";
	public static final String PositionID_Interstitial_11 = "YOUR_POSITION_ID_11";
	public static final String PositionID_Interstitial_12 = "YOUR_POSITION_ID_12";
	public static final String PositionID_Interstitial_13 = "YOUR_POSITION_ID_13";
	public static final String PositionID_Interstitial_14 = "YOUR_POSITION_ID_14";
	public static final String PositionID_Interstitial_15 = "YOUR_POSITION_ID_15";
	public static final String PositionID_Interstitial_16 = "YOUR_POSITION_ID_16";
	public static final String PositionID_Interstitial_17 = "YOUR_POSITION_ID_17";
	public static final String PositionID_Interstitial_18 = "YOUR_POSITION_ID_18";
	public static final String PositionID_Interstitial_19 = "YOUR_POSITION_ID_19";
	public static final String PositionID_Interstitial_20 = "YOUR_POSITION_ID_20";
	public static final String PositionID_Interstitial_21 = "YOUR_POSITION_ID_21";
	public static final String PositionID_Interstitial_22 = "YOUR_POSITION_ID_22";
	public static final String PositionID_Interstitial_23 = "YOUR_POSITION_ID_23";
	public static final String PositionID_Interstitial_24 = "YOUR_POSITION_ID_24";

	
	private static GdtView gdt;
	
	/**
	 * Creates the one instance on the first call; every later call returns that same object.
	 */
	public static final GdtView getInstance(){
		if(gdt == null){
			gdt = new GdtView();
		}
		return gdt;
	}
	
	/**
	 * Finds the container by resId in the activity's content layout. Returns null and creates no
	 * ad while the current time is earlier than the fixed start time.
	 */
	public BannerView openBanner(Activity act, int resId, String PositionID){
		BannerView nad = null;
		// 当前时间
		Long curr = System.currentTimeMillis();
		// 起始时间
		String dateStr = "2016-06-10 18:00:00";
	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date startDate = null;
		try {
			startDate = format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    // Both values are epoch milliseconds. The start string is parsed in the device's default
	    // time zone, so the cutoff moment shifts with that zone.
	    Long start = startDate.getTime();
	    if(start > curr){
	    	return nad;
	    }
		
		System.out.println("--->Banner start.");
		RelativeLayout rl = (RelativeLayout) act.findViewById(resId);
		/* BannerView */
		nad = new BannerView(act, ADSize.BANNER, APPID, PositionID);

		return initBanner(rl, nad);
	}
	
	/**
	 * Searches for resId inside the given view rather than the activity's content. This overload
	 * has no start-time check.
	 */
	public BannerView openBanner(Activity act, View view, int resId, String PositionID){
		BannerView nad = null;
		
		System.out.println("--->Banner start.");
		RelativeLayout rl = (RelativeLayout) view.findViewById(resId);
		/* BannerView */
		nad = new BannerView(act, ADSize.BANNER, APPID, PositionID);

		return initBanner(rl, nad);
	}
	
	/**
	 * Adds the banner straight to the given layout, also with no start-time check.
	 */
	public BannerView openBanner(Activity act, RelativeLayout rl, String PositionID){
		BannerView nad = null;
		
		System.out.println("--->Banner start.");

		/* BannerView */
		nad = new BannerView(act, ADSize.BANNER, APPID, PositionID);
				
		return initBanner(rl, nad);
	}
	
	/**
	 * Common tail for all banner overloads. rl must be non-null, because the banner is added to it
	 * before loading.
	 */
	private BannerView initBanner(RelativeLayout rl, BannerView nad){
		nad.setRefresh(20);
		nad.setADListener(new AbstractBannerADListener() {

			@Override
			public void onNoAD(int errorCode) {
				// 请求广告失败
				System.out.println("noAD code: "+errorCode);
			}

			@Override
			public void onADReceiv() {
				// 收到广告
				System.out.println("received ad.");
			}
		});
		// The banner is attached to the layout before loadAD is called, so the ad loads into a
		// view that is already on screen.
		rl.addView(nad);
		nad.loadAD();
		
		System.out.println("--->Banner end.");
		return nad;
	}

	/**
	 * Returns null before the start time. Otherwise it returns the ad once loading has begun; the
	 * ad shows itself when it arrives, so the caller makes no further call.
	 */
	public InterstitialAD openInterstitial(Activity act, String PositionID){
		
		InterstitialAD iad = null;
		
		// 当前时间
		Long curr = System.currentTimeMillis();
		// 起始时间
		String dateStr = "2016-06-10 18:00:00";
	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date startDate = null;
		try {
			startDate = format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    Long start = startDate.getTime();
	    if(start > curr){
	    	return iad;
	    }
		
		System.out.println("--->Interstitial start.");
		iad = getIAD(act, PositionID);

		// 获取InterstitialAD对象
		final InterstitialAD ad = iad;
		// The listener works on ad, a final copy of iad. An anonymous class can only capture
		// effectively final locals, and iad is reassigned.
		iad.setADListener(new AbstractInterstitialADListener() {

			// Every failure starts another load at once, so retries continue for as long as
			// failures keep coming.
			@Override
			public void onNoAD(int errorCode) {
				// 广告不显示时调用此方法，再次尝试拉取广告
				ad.loadAD();
				System.out.println("noAD code: "+errorCode);
			}

			// Shows the ad as soon as it is received, without waiting for the caller.
			@Override
			public void onADReceive() {
				// 广告加载成功后调用此方法，允许显示广告
				ad.show();
				System.out.println("ad received.");
			}
		});

		// 调用拉取全屏广告
		iad.loadAD();
		
		System.out.println("--->Interstitial end.");
		return iad;
	}
	
	private InterstitialAD getIAD(Activity act, String PositionID){
		return new InterstitialAD(act, APPID, PositionID);

	}
}
