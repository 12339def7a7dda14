/*
 * Keeps the cart in the private "car" preferences file, with one string entry per product id.
 */
package com.ellaza.yydg.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 购物车存在SharedPreferences里：每个商品一条，键是商品id，值是“数量,价格”
 */
public class SharedPreferencesUtil {

	private static SharedPreferences getCar(Context context) {
		return context.getSharedPreferences("car", Context.MODE_PRIVATE);
	}

	public static void writeCar(Context context, String shopId, String num, String price) {
		// Writing the same id again replaces its entry, so there is one entry per product; commit
		// writes synchronously.
		getCar(context).edit().putString(shopId, num + "," + price).commit();
	}

	public static Map<String, ?> readCar(Context context) {
		// Returns every stored entry, each value a "num,price" string.
		return getCar(context).getAll();
	}
}
