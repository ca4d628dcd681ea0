/*
 * Turns raw trade fields into display text: status and type codes become fixed labels, numbers
 * become two-decimal strings, and identifiers become a short tag built from their last six
 * characters. Every method is static, and all share one DecimalFormat.
 */
package joey.present.trade.conn;

import java.text.DecimalFormat;

public final class TradeFormatter {

	private static DecimalFormat formatter = new DecimalFormat("0.00");
	
	/**
	 * Scales a fraction by 100 before formatting, so 0.1234f gives 12.34.
	 */
	public static String formatPercent(float value) {
		return formatter.format(value * 100);
	}
	
	public static String productName(String name) {
		// Each lookup calls equals on the literal, so a null or unknown code falls through to
		// "---".
		String target = "---";
		if ("022".equals(name)) {
			target = "伦敦金";
		} else if ("023".equals(name)) {
			target = "伦敦银";
		}
		return target;
	}
	
	public static String directionName(String name) {
		String target = "---";
		if ("0".equals(name)) {
			target = "买";
		} else if ("1".equals(name)) {
			target = "卖";
		}
		return target;
	}
	
	public static String openCloseName(String name) {
		String target = "---";
		if ("open".equals(name)) {
			target = "开仓";
		} else if ("close".equals(name)) {
			target = "平仓";
		}
		return target;
	}
	
	public static String priceTypeName(String name) {
		String target = "---";
		if ("0".equals(name)) {
			target = "市价";
		} else if ("1".equals(name)) {
			target = "限价";
		} else if ("2".equals(name)) {
			target = "停损";
		} else if ("3".equals(name)) {
			target = "自动替代";
		}
		return target;
	}
	
	public static String validityName(String name) {
		String target = "---";
		if ("0".equals(name)) {
			target = "当日有效";
		} else if ("1".equals(name)) {
			target = "当周有效";
		}
		return target;
	}
	
	public static String lastSixDigits(String str) {
		String target = str;
		// A null str throws here. A string of six or more characters becomes # plus its last six,
		// so 12345678 gives #345678, and a shorter one comes back unchanged.
		if (str.length() >= 6) {
			target = "#" + str.substring(str.length() - 6);
		}
		return target;
	}
	
	public static String lastSixDigitsTag(String str) {
		String target = str;
		if (str.length() >= 6) {
			target = "#" + str.substring(str.length() - 6);
		}
		return target;
	}

	public static String lastSixDigitsOrPrefixed(String str) {
		String target = str;
		// Unlike lastSixDigits, shorter strings also get the # prefix, so 123 gives #123.
		if (str != null && str.length() >= 6) {
			target = "#" + str.substring(str.length() - 6);
		} else {
			target = "#" + str;
		}
		return target;
	}
	
	public static String formatNumber(String str) {
		String target = null;
		// Null and empty input are returned as they are. Any other text must parse as a double or
		// a NumberFormatException propagates; 3.5 comes back as 3.50.
		if (str == null || "".equals(str)) {
			target = str;
		} else {
			double v = Double.parseDouble(str);
			target = formatter.format(v);
		}
		return target;
	}
	
	public static String formatNumberOrNull(String str) {
		String target = null;
		if (str == null || "".equals(str)) {
			target = str;
		} else {
			double v = Double.parseDouble(str);
			target = formatter.format(v);
		}
		return target;
	}
	
	public static String formatDouble(String str) {
		double v = Double.parseDouble(str);
		return formatter.format(v);
	}
	
	public static String executionStatusName(String name) {
		String target = "---";
		if ("1".equals(name)) {
			target = "已执行";
		} else if ("-1".equals(name)) {
			target = "手动取消";
		}
		
		// This runs after the label checks, so any code below -1, such as -3, overrides them. A
		// null or non-integer name throws NumberFormatException.
		if (Integer.parseInt(name) < -1) {
			target = "系统取消";
		}
		return target;
	}
}
