/*
 * Draws a price chart on a black canvas: a price line and a running volume-weighted average line
 * across fixed-width time slots, five price labels around basePrice, and time labels from a
 * dash-separated string. setSymbol must come before setTicks, since it fixes the slot count that
 * setTicks turns into slotWidth. Each addTick merges or appends a record, recomputes averages,
 * extremes and range, then redraws through ChartRefreshHandler. Until markReady is called, draw
 * shows only 0.00 placeholders and the time labels.
 */
package joey.present.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import joey.present.model.QuoteRecord;
import joey.present.util.NetworkUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class TrendChartView extends View {

	private NetworkUtil parser = new NetworkUtil();
	/**
	 * Pixel layout fixed by the constructor: leftX and rightX bound the width, and topY to bottomY
	 * holds the price area with the volume area below it.
	 */
	private float rightX;
	private float viewHeight;
	private float bottomY;
	private float labelOffset;
	private float leftX;
	private float topY;
	private float chartHeight;
	private float volumeHeight;
	private float chartWidth;

	private String symbol;

	private String chartType = "1";

	/**
	 * Set only by markReady; while it is false, draw shows placeholders.
	 */
	private boolean hasData = false;

	/**
	 * Dash-separated time labels chosen by setSymbol; an empty string splits into one piece, so no
	 * time labels are drawn.
	 */
	private String timeRanges = "";

	private Paint paint = null;

	/**
	 * Count of horizontal slots across chartWidth; it stays 38 until setSymbol matches a chartType
	 * or a symbol.
	 */
	private int sessionMinutes = 38;

	/**
	 * Running high and low, whose start values let the first real prices replace them. They are
	 * never reset, so a later setTicks widens the extremes.
	 */
	private float maxValue = 0f;

	private float minValue = 1000000f;

	private float basePrice = 0f;

	private QuoteRecord lastTick = null;

	private float maxVolume = 0f;

	private float slotWidth;

	/**
	 * Half the vertical price span: the plot covers basePrice - range to basePrice + range. Only
	 * addTick computes it.
	 */
	private float range;

	private DecimalFormat df = new DecimalFormat("0.00");
	private DecimalFormat df_pip = new DecimalFormat("0.0000");
	private DecimalFormat df_int = new DecimalFormat("");

	public float xPosition = -1;

	/**
	 * QuoteRecord list kept by reference, so addTick's appends and in-place merges change the
	 * caller's list.
	 */
	public List ticks = null;
	
	/**
	 * One Float per tick, in the same order, rebuilt in full on each load.
	 */
	public List averages = null;
	
	private int mode = 1;

	final Handler handler = new ChartRefreshHandler(this);

	/**
	 * Example: width 480 and height 400 give topY 15.1, bottomY 379.9, chartHeight 0.7 × 364.8 =
	 * 255.36, volumeHeight 109.44 and chartWidth 398.8.
	 */
	public TrendChartView(Context context, float width, float height,
			String barType) {
		super(context);
		paint = new Paint();

		this.rightX = width + 0.1f;
		this.viewHeight = height + 0.1f;

		this.bottomY = height - 20.1f;
		this.labelOffset = 80.1f;
		this.leftX = 1.1f;
		this.topY = 15.1f;

		this.chartHeight = 0.7f * (this.bottomY - this.topY);
		this.volumeHeight = this.bottomY - this.chartHeight - this.topY;
		this.chartWidth = width - this.leftX - this.labelOffset;

		this.chartType = barType;
	}

	public final void markReady() {
		hasData = true;
	}

	public final void setBasePrice(float basePrice) {
		this.basePrice = basePrice;
	}

	/**
	 * Sets values from chartType first; the symbol checks run after it, so a matching symbol
	 * overrides the choice. A chartType with no branch leaves the previous values.
	 */
	public final void setSymbol(String symbol) {
		this.symbol = symbol;

		if (("1").equals(chartType)) {
			sessionMinutes = 600;
			timeRanges = "21:00-15:30-2:30-/9:00";
		} else if (("2").equals(chartType)) {
			sessionMinutes = 288;
			timeRanges = "06:00-06:00";
		} else if (("3").equals(chartType)) {
			sessionMinutes = 550;
			timeRanges = "09:00-15:30";
		} else if (("4").equals(chartType)) {
			sessionMinutes = 288;
			timeRanges = "06:00-06:00";
		} else if (("5").equals(chartType)) {
			sessionMinutes = 276;
			timeRanges = "06:00-05:00";
		} else if (("6").equals(chartType)) {
			sessionMinutes = 286;
			timeRanges = "21:10-21:00";
		} else if (("7").equals(chartType)) {
			sessionMinutes = 144;
			timeRanges = "18:00-06:00";
		} else if (("8").equals(chartType)) {
			sessionMinutes = 264;
			timeRanges = "06:00-04:00";
		} else if (("9").equals(chartType)) {
			sessionMinutes = 225;
			timeRanges = "09:00-15:00-11:30-13:30";
		} else if (("10").equals(chartType)) {
			sessionMinutes = 264;
			timeRanges = "06:00-04:00";
		} else if (("12").equals(chartType)) {
			sessionMinutes = 288;
			timeRanges = "04:00-04:00-16:00- ";
		}

		if (("1A0001").equals(symbol) || ("2A01").equals(symbol)) {
			sessionMinutes = 240;
			timeRanges = "09:30-15:00-11:30-13:00";
		}

		if (("AOI").equals(symbol)) {
			sessionMinutes = 420;
			timeRanges = "07:00-14:00";
		}

		if (("FTSE").equals(symbol) || ("DAX").equals(symbol)
				|| ("CAC40").equals(symbol)) {
			sessionMinutes = 600;
			timeRanges = "15:00-00:30";
		}

		if (("NASDAQ").equals(symbol) || ("DJIA").equals(symbol)
				|| ("SP500").equals(symbol) || ("CRB").equals(symbol)) {
			sessionMinutes = 450;
			timeRanges = "21:30-05:00";
		}

		if (("NIKKI").equals(symbol) || ("KSE").equals(symbol)) {
			sessionMinutes = 360;
			timeRanges = "08:00-14:00";
		}

		if (("STI").equals(symbol) || ("KLSE").equals(symbol)) {
			sessionMinutes = 480;
			timeRanges = "09:00-17:00";
		}

		if (("PCOMP").equals(symbol)) {
			sessionMinutes = 330;
			timeRanges = "09:30-15:00";
		}

		if (("TWI").equals(symbol)) {
			sessionMinutes = 270;
			timeRanges = "09:00-13:30";
		}

		if (("SET").equals(symbol)) {
			sessionMinutes = 390;
			timeRanges = "11:00-17:30";
		}

		if (("SENSEX").equals(symbol)) {
			sessionMinutes = 390;
			timeRanges = "10:30-17:00";
		}
	}

	/**
	 * Computes averages and widens the extremes over the list, but leaves range as it is; only
	 * addTick derives range.
	 */
	public final void setTicks(List ticks) {
		this.ticks = ticks;
		this.averages=new ArrayList();

		float totalAmount=0f;
		float totalVolume=0f;
		float currentVolume=0f;
		
		// Example: chartWidth 398.8 with the 550 slots of chartType "3" gives a slotWidth of about
		// 0.725 px.
		this.slotWidth = this.chartWidth / this.sessionMinutes;
		for (int i = 0; i < this.ticks.size(); i++) {
			float p = this.parser.toFloat(((QuoteRecord) this.ticks.get(i)).getPrice());

			currentVolume=this.parser.toFloat(((QuoteRecord) this.ticks.get(i)).getVolume());
			// Example: prices 10 and 12 with volumes 1 and 3 give averages of 10, then (10 + 36) /
			// 4 = 11.5. While the running volume is 0, the entry is 0f / 0f, which is NaN.
			totalAmount+=p*currentVolume;
			totalVolume+=currentVolume;
		
			// running volume-weighted average price
			this.averages.add(totalAmount/totalVolume);
			
			float min = this.parser.toFloat(((QuoteRecord) this.ticks.get(i)).getLow());
			float max = this.parser.toFloat(((QuoteRecord) this.ticks.get(i)).getHigh());
			float v = this.parser.toFloat(((QuoteRecord) this.ticks.get(i)).getVolume());

			if (this.maxValue < max) {
				this.maxValue = max;
			}
			if (this.minValue > min) {
				this.minValue = min;
			}
			if (this.maxVolume < v) {
				this.maxVolume = v;
			}
		}
	}

	/**
	 * Needs ticks to be set already, since the list is read on every call, even the first.
	 */
	public final void addTick(QuoteRecord tick) {
		// On the first call there is no earlier tick, so the record is neither added nor merged;
		// it only becomes lastTick.
		if (this.lastTick != null) {
			String lastTime = this.lastTick.getTime();
			String lastDate = this.parser.extractDate(lastTime);

			// When the dates match, both times go through Long.valueOf and must be plain integers,
			// or addTick throws NumberFormatException.
			String currentTime = tick.getTime();
			String currentDate = this.parser.extractDate(currentTime);

			// A new slot is appended when the date differs or the time gap is over 180.
			// Anything else overwrites the last record, which must then exist.
			if (!(currentDate.equals(lastDate))
					|| Long.valueOf(currentTime).longValue() - Long.valueOf(
							lastTime).longValue() > 180L) {
				// Example: a last time of 1000 and a new time of 1190 on the same date differ by
				// 190 > 180, so the record is appended; at 1100, the gap of 100 merges it instead.
				this.ticks.add(tick);
			} else {
				// update the last record in place
				QuoteRecord qr = (QuoteRecord) this.ticks
						.get(this.ticks.size() - 1);
				qr.setOpen(tick.getOpen());

				qr.setPrice(tick.getPrice());

				qr.setLastClose(tick.getLastClose());

				qr.setTime(tick.getTime());

				qr.setHigh(tick.getHigh());

				qr.setLow(tick.getLow());

				qr.setAmount(tick.getAmount());

				qr.setVolume(tick.getVolume());
			}

		}

		// Averages are rebuilt over the whole list because a merge changes the last record's price
		// and volume.
		this.averages=new ArrayList();
		
		float totalAmount=0f;
		float totalVolume=0f;
		float currentVolume=0f;
		
		for (int i = 0; i < this.ticks.size(); i++) {
			float p = this.parser.toFloat(((QuoteRecord) this.ticks.get(i)).getPrice());
			
			currentVolume=this.parser.toFloat(((QuoteRecord) this.ticks.get(i)).getVolume());
			totalAmount+=p*currentVolume;
			totalVolume+=currentVolume;
		
			this.averages.add(totalAmount/totalVolume);
			
			float min = this.parser.toFloat(((QuoteRecord) this.ticks.get(i)).getLow());
			float max = this.parser.toFloat(((QuoteRecord) this.ticks.get(i)).getHigh());
			float v = this.parser.toFloat(((QuoteRecord) this.ticks.get(i)).getVolume());

			if (this.maxValue < max) {
				this.maxValue = max;
			}
			if (this.minValue > min) {
				this.minValue = min;
			}
			if (this.maxVolume < v) {
				this.maxVolume = v;
			}
		}

		this.range = 0f;
		// Example: basePrice 10, max 12 and min 9 give 2 against 1, so range is 2 and the plot
		// spans 8 to 12.
		if ((this.maxValue - this.basePrice) > (this.basePrice - this.minValue)) {
			this.range = (this.maxValue - this.basePrice);
		} else {
			this.range = (this.basePrice - this.minValue);
		}

		// Negative only while maxValue is below minValue, as with the start values: with basePrice
		// 10, the first branch gives -10, which becomes 10.
		if (this.range < 0f) {
			this.range = (0f - this.range);
		}

		this.lastTick = tick;
		// dispatchMessage runs the handler at once on the calling thread, and its postInvalidate
		// requests the redraw.
		Message m = this.handler.obtainMessage();
		this.handler.dispatchMessage(m);
	}

	/**
	 * Overrides draw itself rather than onDraw, and paints the whole canvas black before either
	 * layout.
	 */
	public final void draw(Canvas canvas) {
		super.draw(canvas);

		canvas.drawColor(Color.BLACK);

		if (!(this.hasData)) {
			this.paint.setStyle(Paint.Style.FILL);
			this.paint.setStrokeWidth(0.5F);
			this.paint.setColor(-16711936);

			PathEffect effect = new DashPathEffect(new float[] { 4.0F, 6.0F,
					4.0F, 6.0F }, 1.0F);

			this.paint.setPathEffect(effect);
			this.paint.setStyle(Paint.Style.FILL);
			this.paint.setPathEffect(null);
			this.paint.setStrokeWidth(1.0F);
			this.paint.setTextSize(18.0F);
			this.paint.setTextAlign(Paint.Align.RIGHT);
			// The label heights are topY plus 0, 1/4, 1/2 and 3/4 of chartHeight, and its bottom.
			canvas.drawText("0.00", this.rightX,
					this.topY + 15.0F, this.paint);
			canvas.drawText(
					"0.00",
					this.rightX,
					this.topY + 8.0F + 1.0F * this.chartHeight / 4.0F,
					this.paint);

			this.paint.setColor(-1);
			canvas.drawText("0.00", this.rightX,
					this.topY + 6.0F + 1.0F * this.chartHeight / 2.0F,
					this.paint);

			this.paint.setColor(-65536);
			canvas.drawText(
					"0.00",
					this.rightX,
					this.topY + 6.0F + 3.0F * this.chartHeight / 4.0F,
					this.paint);

			canvas.drawText("0.00", this.rightX, this.topY - 5.0F
					+ this.chartHeight, this.paint);

			this.paint.setColor(-256);
			// Example: "09:00-15:30" splits into two pieces: "09:00" is drawn at rightX -
			// labelOffset and "15:30" at leftX.
			String[] ranges = this.timeRanges.split("-");

			this.paint.setTextAlign(Paint.Align.LEFT);

			if (ranges.length >= 2) {
				canvas.drawText(ranges[0], this.rightX - this.labelOffset,
						this.bottomY + 14.0F, this.paint);
				canvas.drawText(ranges[1], this.leftX, this.bottomY + 14.0F,
						this.paint);
			}

			this.paint.setTextAlign(Paint.Align.RIGHT);
			// Example: width 480 gives a midpoint of (480.1 - 1.1 + 80.1) / 2 = 279.55; piece 2
			// ends at 235.55 and piece 3 starts at 279.55.
			if (ranges.length >= 4) {
				canvas.drawText(
						ranges[2],
						(this.rightX - this.leftX + this.labelOffset) / 2.0F - 44.0F,
						this.bottomY + 14.0F, this.paint);

				this.paint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(ranges[3],
						(this.rightX - this.leftX + this.labelOffset) / 2.0F,
						this.bottomY + 14.0F, this.paint);
			}

			if (ranges.length >= 6) {
				this.paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(
						ranges[4],
						(this.rightX - this.leftX - this.labelOffset) / 4.0F
								+ this.labelOffset, this.bottomY + 14.0F,
						this.paint);

				canvas.drawText(
						ranges[5],
						3.0F * (this.rightX - this.leftX - this.labelOffset)
								/ 4.0F + this.labelOffset, this.bottomY + 14.0F,
						this.paint);
			}

		} else {
			// pixels per price unit; the chart spans basePrice +/- range
			double scale = this.chartHeight / (this.range * 2.0F);

			if (this.maxVolume > 0.0F) {
				float volumeTop = this.volumeHeight;
				float volumeMax = this.maxVolume;
			}

			this.paint.setStyle(Paint.Style.FILL);
			this.paint.setStrokeWidth(0.5F);
			this.paint.setColor(-16711936);

			PathEffect effect = new DashPathEffect(new float[] { 6.0F, 8.0F,
					6.0F, 8.0F }, 1.0F);

			this.paint.setPathEffect(effect);
			this.paint.setAntiAlias(true);

			// dashed line at the base price level
			float midY = this.topY + 6.0F + 1.0F * this.chartHeight / 2.0F;
			// The line starts at 80.1 - 380, left of the canvas, so it runs from the left edge to
			// rightX - leftX.
			canvas.drawLine(this.labelOffset - 380.0F, midY,
					this.rightX - this.leftX, midY, this.paint);

			this.paint.setAntiAlias(true);
			this.paint.setStyle(Paint.Style.FILL);
			this.paint.setPathEffect(null);
			this.paint.setAntiAlias(true);
			this.paint.setStrokeWidth(1.0F);
			this.paint.setTextSize(18.0F);
			this.paint.setTextAlign(Paint.Align.RIGHT);

			DecimalFormat format;
			// Four decimals are used only for chartType "4" with a symbol other than "USD" and
			// "USDJPY"; everything else uses two.
			if (("4").equals(this.chartType) && !("USD").equals(this.symbol)
					&& !("USDJPY").equals(this.symbol)) {
				format = this.df_pip;
			} else {
				format = this.df;
			}

			// Example: basePrice 10 with range 2 gives the labels 12.00, 11.00, 10.00, 9.00 and
			// 8.00, from top to bottom.
			canvas.drawText(
					String.valueOf(format.format(this.basePrice + this.range)),
					this.rightX, this.topY + 15.0F, this.paint);
			canvas.drawText(
					String.valueOf(format.format(this.basePrice + this.range / 2.0F)),
					this.rightX,
					this.topY + 8.0F + 1.0F * this.chartHeight / 4.0F,
					this.paint);

			this.paint.setColor(-1);
			canvas.drawText(String.valueOf(format.format(this.basePrice)),
					this.rightX,
					this.topY + 6.0F + 1.0F * this.chartHeight / 2.0F,
					this.paint);

			this.paint.setColor(-65536);
			canvas.drawText(
					String.valueOf(format.format(this.basePrice - this.range / 2.0F)),
					this.rightX,
					this.topY + 6.0F + 3.0F * this.chartHeight / 4.0F,
					this.paint);

			canvas.drawText(
					String.valueOf(format.format(this.basePrice - this.range)),
					this.rightX, this.topY - 5.0F + this.chartHeight,
					this.paint);

			this.paint.setColor(-256);
			String[] ranges = this.timeRanges.split("-");

			this.paint.setTextAlign(Paint.Align.LEFT);

			if (ranges.length >= 2) {
				canvas.drawText(ranges[0], this.rightX - this.labelOffset,
						this.bottomY + 14.0F, this.paint);
				canvas.drawText(ranges[1], this.leftX, this.bottomY + 14.0F,
						this.paint);
			}

			this.paint.setTextAlign(Paint.Align.RIGHT);
			if (ranges.length >= 4) {
				canvas.drawText(
						ranges[2],
						(this.rightX - this.leftX + this.labelOffset) / 2.0F - 44.0F,
						this.bottomY + 14.0F, this.paint);

				this.paint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(ranges[3],
						(this.rightX - this.leftX + this.labelOffset) / 2.0F,
						this.bottomY + 14.0F, this.paint);
			}

			if (ranges.length >= 6) {
				this.paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(
						ranges[4],
						(this.rightX - this.leftX - this.labelOffset) / 4.0F
								+ this.labelOffset, this.bottomY + 14.0F,
						this.paint);

				canvas.drawText(
						ranges[5],
						3.0F * (this.rightX - this.leftX - this.labelOffset)
								/ 4.0F + this.labelOffset, this.bottomY + 14.0F,
						this.paint);
			}

			// Each step from i - 1 to i draws one segment of each line, so a single tick draws
			// nothing.
			this.paint.setStyle(Paint.Style.STROKE);
			int size = this.ticks.size();
			for (int i = 0; i < size; i++) {
				if (i > 0) {
					// price line
					this.paint.setColor(-1);
					// Slot centres start at x 0, not leftX: with slotWidth 0.725, i = 1 joins x
					// 0.3625 to 1.0875.
					float x0 = this.slotWidth * i + this.slotWidth / 2.0F
							- this.slotWidth;
					// Example: basePrice 10, range 2, chartHeight 255.36 and topY 15.1 give a
					// scale of 63.84, so price 12 maps to y 15.1 and price 8 to 270.46. A range of
					// 0 gives an infinite scale.
					float y0 = (float) (this.chartHeight + this.topY
							- (this.parser.toFloat(((QuoteRecord) this.ticks.get(i - 1)).getPrice())
									- (this.basePrice - this.range)) * scale);
					float x1 = this.slotWidth / 2.0F + this.slotWidth * i;
					canvas.drawLine(x0, y0, x1,
							(float) (this.chartHeight + this.topY
									- (this.parser.toFloat(((QuoteRecord) this.ticks.get(i)).getPrice())
											- (this.basePrice - this.range)) * scale),
							this.paint);

					// average price line
					this.paint.setColor(-256);
					// Same mapping, using averages; its index matches ticks because both lists are
					// rebuilt together.
					float avgX0 = this.slotWidth * i + this.slotWidth / 2.0F
							- this.slotWidth;
					float avgY0 = (float) (this.chartHeight + this.topY
							- ((Float) this.averages.get(i - 1) - (this.basePrice - this.range)) * scale);
					canvas.drawLine(avgX0, avgY0,
							this.slotWidth / 2.0F + this.slotWidth * i,
							(float) (this.chartHeight + this.topY
									- ((Float) this.averages.get(i) - (this.basePrice - this.range)) * scale),
							this.paint);
				}

				this.paint.setColor(-16711936);
				if (i > 0) {
					float previous = this.parser.toFloat(((QuoteRecord) this.ticks.get(i - 1)).getPrice());
					if (previous > this.parser.toFloat(((QuoteRecord) this.ticks.get(i)).getPrice())) {
						this.paint.setColor(-65536);
					}
				}
			}
		}

		this.paint.setAntiAlias(false);
	}

	/**
	 * Returns xPosition, which is -1 until setX stores a value.
	 */
	public final float getX() {
		return this.xPosition;
	}

	public final void setX(float xPosition) {
		this.xPosition = xPosition;
	}
}
