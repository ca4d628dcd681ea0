/*
 * Draws a candle chart and one indicator onto a fixed-size view. Each setter stores its value and
 * posts message 0 to redraw. onDraw converts every record to float arrays, scales the last n
 * candles into the upper part, and plots the lines from indicator() below. Indicators are computed
 * over the whole series, so the visible part draws on older candles for its averages.
 */
package joey.present.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import joey.present.model.QuoteRecord;
import joey.present.util.NetworkUtil;

/**
 * Candle chart of KLineView and JD_KlineView: the last count candles of a QuoteRecord list in the
 * upper 70 %, the chosen indicator (MACD, VOL, RSI, BOLL, KDJ, OBV, CCI, PSY) below. Setters may
 * be called from any thread; they redraw through InvalidateHandler.
 */
public final class ChartView extends View {
	private final Paint paint = new Paint();
	private final InvalidateHandler redraw = new InvalidateHandler(this);
	private final float width;
	private final float height;
	private final String exchange;
	private String code = "";
	private float basePrice;
	private List<QuoteRecord> candles = new ArrayList<QuoteRecord>();
	/**
	 * The number of candle slots across the width; the zoom setters change it.
	 */
	private int count = 45;
	private String indicator = "VOL";

	public ChartView(Context context, int width, int height, String exchange) {
		super(context);
		this.width = width;
		this.height = height;
		this.exchange = exchange;
		paint.setAntiAlias(true);
		paint.setTextSize(16F);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// The size given to the constructor is used whatever the layout asks for.
		setMeasuredDimension((int) width, (int) height);
	}

	public void setBasePrice(float basePrice) {
		this.basePrice = basePrice;
		redraw.sendEmptyMessage(0);
	}

	public void setCode(String code) {
		this.code = code;
		redraw.sendEmptyMessage(0);
	}

	/** Forgets the candles until the next setCandles. */
	public void reset() {
		// No redraw is posted, so the old candles stay on screen until the next draw.
		candles = new ArrayList<QuoteRecord>();
	}

	public void setCandles(List list, int count) {
		// Copied, so later changes to the caller's list do not show in the chart.
		candles = list == null ? new ArrayList<QuoteRecord>() : new ArrayList<QuoteRecord>(list);
		this.count = count;
		redraw.sendEmptyMessage(0);
	}

	/** Shows count candles of list (zoom). */
	public void updateCandles(List list, int count) {
		setCandles(list, count);
	}

	/** Shows count candles of code's current list (zoom). */
	public void setZoom(String code, int count) {
		// Only code and count change; the candles stay as they are.
		this.code = code;
		this.count = count;
		redraw.sendEmptyMessage(0);
	}

	public void setIndicator(String indicator) {
		this.indicator = indicator;
		redraw.sendEmptyMessage(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xff000000);
		// Read once, so a setCandles call from another thread during the draw does not change the
		// list partway through.
		List<QuoteRecord> all = candles;
		int n = Math.min(count, all.size());
		if (n == 0) {
			return;
		}
		float left = 70F, top = 10F, bottom = height - 10F;
		// For example, a height of 300 gives bottom 290, priceBottom 10 + 280 × 0.7 = 206, and an
		// indicator area starting at 222.
		float priceBottom = top + (bottom - top) * 0.7F, lowerTop = priceBottom + 16F;
		// Spacing uses count, not n, so when there are fewer candles than slots they fill only the
		// left part; a width of 480 gives (480 - 70 - 4) / 45 ≈ 9.02 per candle.
		float step = (width - left - 4F) / count;
		float[] o = new float[all.size()], h = new float[o.length], l = new float[o.length], c = new float[o.length],
				v = new float[o.length];
		for (int i = 0; i < o.length; i++) {
			QuoteRecord r = all.get(i);
			// Missing or non-numeric fields read as 0 and so pull min down to 0.
			o[i] = NetworkUtil.toFloat(r.getOpen());
			h[i] = NetworkUtil.toFloat(r.getHigh());
			l[i] = NetworkUtil.toFloat(r.getLow());
			c[i] = NetworkUtil.toFloat(r.getClose());
			v[i] = NetworkUtil.toFloat(r.getVolume());
		}
		int first = o.length - n;
		float max = h[first], min = l[first];
		for (int i = first; i < o.length; i++) {
			max = Math.max(max, h[i]);
			min = Math.min(min, l[i]);
		}
		// A flat range is widened by 1 each way so that the scale below divides by a non-zero
		// span.
		if (max == min) {
			max += 1F;
			min -= 1F;
		}
		float scale = (priceBottom - top) / (max - min);
		// Four decimals are used for exchange "4" except for codes USD and USDJPY; two decimals
		// otherwise.
		DecimalFormat format = new DecimalFormat("4".equals(exchange) && !"USD".equals(code) && !"USDJPY".equals(code)
				? "0.0000" : "0.00");
		paint.setColor(0xff808080);
		canvas.drawLine(left, priceBottom, width, priceBottom, paint);
		paint.setColor(0xffffffff);
		canvas.drawText(format.format(max), 2F, top + 12F, paint);
		canvas.drawText(format.format(min), 2F, priceBottom, paint);
		// The base price line appears only when the base price lies strictly inside the visible
		// range.
		if (basePrice > min && basePrice < max) {
			float y = priceBottom - (basePrice - min) * scale;
			paint.setColor(0xff808080);
			canvas.drawLine(left, y, width, y, paint);
		}
		for (int i = first; i < o.length; i++) {
			float x = left + (i - first) * step + step / 2F;
			// A close at or above the open draws in red; a close below it draws in green.
			paint.setColor(c[i] >= o[i] ? 0xffff3030 : 0xff00d000);
			canvas.drawLine(x, priceBottom - (h[i] - min) * scale, x, priceBottom - (l[i] - min) * scale, paint);
			float y1 = priceBottom - (Math.max(o[i], c[i]) - min) * scale;
			float y2 = priceBottom - (Math.min(o[i], c[i]) - min) * scale;
			// The body is at least one pixel tall, so a doji still shows.
			canvas.drawRect(x - step * 0.35F, y1, x + step * 0.35F, Math.max(y2, y1 + 1F), paint);
		}
		paint.setColor(0xffffff00);
		canvas.drawText(indicator, left, lowerTop, paint);
		float[][] lines = indicator(indicator, h, l, c, v);
		// The indicator range covers only the visible slice, across all of its lines.
		float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE;
		for (float[] line : lines) {
			for (int i = first; i < line.length; i++) {
				lo = Math.min(lo, line[i]);
				hi = Math.max(hi, line[i]);
			}
		}
		if (hi == lo) {
			hi += 1F;
		}
		float k = (bottom - lowerTop) / (hi - lo);
		// Three colours cover the most lines any indicator returns (BOLL and KDJ give three).
		int[] colors = { 0xffffffff, 0xffffff00, 0xffff00ff };
		for (int j = 0; j < lines.length; j++) {
			paint.setColor(colors[j]);
			for (int i = first; i < o.length; i++) {
				float x = left + (i - first) * step + step / 2F, y = bottom - (lines[j][i] - lo) * k;
				// VOL draws bars up from the bottom; the other indicators join each point to the
				// previous one, starting from the second visible point.
				if ("VOL".equals(indicator)) {
					canvas.drawLine(x, bottom, x, y, paint);
				} else if (i > first) {
					canvas.drawLine(x - step, bottom - (lines[j][i - 1] - lo) * k, x, y, paint);
				}
			}
		}
	}

	/** The lines of the named indicator over the whole series. */
	private static float[][] indicator(String name, float[] h, float[] l, float[] c, float[] v) {
		int n = c.length;
		float[] a = new float[n], b = new float[n], d = new float[n];
		// MACD: the first line is EMA12 minus EMA26, and the second is its 9-period EMA.
		if ("MACD".equals(name)) {
			float[] fast = ema(c, 12), slow = ema(c, 26);
			for (int i = 0; i < n; i++) {
				a[i] = fast[i] - slow[i];
			}
			b = ema(a, 9);
			return new float[][] { a, b };
		}
		// RSI over 14 changes is the gains divided by the total absolute change, times 100; PSY
		// over 12 is the share of rising steps, times 100. Closes of 10, 11 and 10.5 give an RSI
		// of 1 / 1.5 × 100 ≈ 66.7 at the third point, and no change at all gives 50.
		if ("RSI".equals(name) || "PSY".equals(name)) {
			int period = "RSI".equals(name) ? 14 : 12;
			for (int i = 0; i < n; i++) {
				float up = 0, all = 0;
				// Starts at 1 because each step needs the previous close; early points use a
				// shorter window.
				for (int j = Math.max(1, i - period + 1); j <= i; j++) {
					float change = c[j] - c[j - 1];
					up += "RSI".equals(name) ? Math.max(change, 0) : (change > 0 ? 1 : 0);
					all += "RSI".equals(name) ? Math.abs(change) : 1;
				}
				a[i] = all == 0 ? 50 : up / all * 100;
			}
			return new float[][] { a };
		}
		// BOLL is the 20-period mean of the close with bands at two population standard
		// deviations. CCI compares the 14-period typical price with its mean, divided by 0.015
		// times the mean absolute deviation, and is 0 when that deviation is 0.
		if ("BOLL".equals(name) || "CCI".equals(name)) {
			int period = "BOLL".equals(name) ? 20 : 14;
			for (int i = 0; i < n; i++) {
				int from = Math.max(0, i - period + 1);
				float mean = 0, dev = 0, tp = (h[i] + l[i] + c[i]) / 3;
				for (int j = from; j <= i; j++) {
					mean += "BOLL".equals(name) ? c[j] : (h[j] + l[j] + c[j]) / 3;
				}
				mean /= i - from + 1;
				for (int j = from; j <= i; j++) {
					float x = ("BOLL".equals(name) ? c[j] : (h[j] + l[j] + c[j]) / 3) - mean;
					dev += "BOLL".equals(name) ? x * x : Math.abs(x);
				}
				dev /= i - from + 1;
				if ("BOLL".equals(name)) {
					dev = (float) Math.sqrt(dev);
					a[i] = mean;
					b[i] = mean + 2 * dev;
					d[i] = mean - 2 * dev;
				} else {
					a[i] = dev == 0 ? 0 : (tp - mean) / (0.015F * dev);
				}
			}
			return "BOLL".equals(name) ? new float[][] { a, b, d } : new float[][] { a };
		}
		// KDJ takes the RSV over the last nine bars (i-8 to i) and smooths K and D each with
		// weight 1/3 from a start of 50; J = 3K - 2D.
		if ("KDJ".equals(name)) {
			float k = 50, dd = 50;
			for (int i = 0; i < n; i++) {
				float hi = h[i], lo = l[i];
				for (int j = Math.max(0, i - 8); j <= i; j++) {
					hi = Math.max(hi, h[j]);
					lo = Math.min(lo, l[j]);
				}
				float rsv = hi == lo ? 50 : (c[i] - lo) / (hi - lo) * 100;
				k = (2 * k + rsv) / 3;
				dd = (2 * dd + k) / 3;
				a[i] = k;
				b[i] = dd;
				d[i] = 3 * k - 2 * dd;
			}
			return new float[][] { a, b, d };
		}
		// OBV starts at 0, adds the volume on a rising close and subtracts it on a falling one.
		if ("OBV".equals(name)) {
			for (int i = 1; i < n; i++) {
				a[i] = a[i - 1] + (c[i] > c[i - 1] ? v[i] : c[i] < c[i - 1] ? -v[i] : 0);
			}
			return new float[][] { a };
		}
		// VOL and any unrecognised name return the volume itself.
		return new float[][] { v };
	}

	private static float[] ema(float[] values, int period) {
		float[] out = new float[values.length];
		for (int i = 0; i < values.length; i++) {
			// Seeded with the first value, then each step moves by a weight of 2/(period+1);
			// period 12 and values 10, 13 give 10 + 3 × 2/13 ≈ 10.46. An empty array returns an
			// empty array.
			out[i] = i == 0 ? values[0] : out[i - 1] + (values[i] - out[i - 1]) * 2F / (period + 1);
		}
		return out;
	}
}
