/*
 * Draws an intraday chart on a black canvas: a white close-price line, a yellow running
 * volume-weighted average line, and green or red volume bars below, with price, volume and time
 * labels. setCodeValue picks period, the number of slots across the plot, and the time labels from
 * type and code. setDataValue takes the history list and derives the slot width, the average
 * series and the price and volume extremes. setQuoteValue merges each live quote into that list,
 * recomputes all of these and the price range around basePrice, then triggers a redraw through
 * refresher. Until enableChart is called, draw shows only placeholder price labels and the time
 * labels. setCodeValue must run before setDataValue, because step reads period; setDataValue must
 * run before setQuoteValue, which reads data.
 */
package joey.present.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import joey.present.model.QuoteRecord;
import joey.present.util.NetworkUtil;

public final class ChartView2 extends View 
{

	
	/**
	 * x and y are the view size in canvas units, and all plot geometry is fixed here from them.
	 * For x=480 and y=300: bottom is 279.9, priceHeight is (279.9-15.1)*0.7 = 185.36, volumeHeight
	 * is 79.44 and plotWidth is 480-1.1-80.1 = 398.8. s becomes type, which setCodeValue and the
	 * decimal choice in draw both read.
	 */
	public ChartView2(Context context, float x, float y, String s) 
    {
        super(context);
        paint = new Paint();
        width = x + 0.1F;
        height = y + 0.1F;
        bottom = (float)y - 20.1F;
        leftEdge = 80.1F;
        gap = 1.1F;
        top = 15.1F;
        // The price band takes 70% of the space between top and bottom, and the volume band gets
        // the remaining 30% directly beneath it.
        priceHeight = (bottom - top) * 0.7F;
        volumeHeight = bottom - priceHeight - top;
        plotWidth = x - gap - leftEdge;
        type = s;
    }

    public final void enableChart()
    {
        flagChartView = true;
    }
	
	/**
	 * Everything is repainted from the fields on each call; nothing is cached between frames.
	 */
	public final void draw(Canvas canvas)
	{
        super.draw(canvas);
        canvas.drawColor(0xff000000);
        if (flagChartView) 
        {
            float volumeScale;
            // With no volume seen yet the bars get zero height instead of a division by zero.
            if (maxVolume > 0.0F)
                volumeScale = volumeHeight / maxVolume;
            else
                volumeScale = 0.0F;
            // Maps the price window basePrice-range to basePrice+range onto priceHeight, so
            // basePrice sits at mid-height of the price band.
            double priceScale = priceHeight / (range * 2.0F);
            paint.setStyle(android.graphics.Paint.Style.FILL);
            paint.setStrokeWidth(0.5F);
            paint.setColor(0xff00ff00);
            DashPathEffect dashpatheffect = new DashPathEffect((new float[] {
                6F, 8F, 6F, 8F
            }), 1.0F);
            paint.setPathEffect(dashpatheffect);
            paint.setStyle(android.graphics.Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(1.0F);
            paint.setTextSize(18F);
            paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
            DecimalFormat decimalformat = priceFormat;
            // Type "4" uses four decimals except for the two listed codes; every other case uses
            // two.
            if ("4".equals(type) && !"USD".equals(code) && !"USDJPY".equals(code))
                decimalformat = preciseFormat;
            // Five price labels are right-aligned at leftEdge: basePrice+range at the top,
            // basePrice plus and minus range/2 at the quarter marks, and basePrice-range at the
            // bottom of the band. They are green above the base, white at it and red below it.
            canvas.drawText(String.valueOf(decimalformat.format(basePrice + range)), leftEdge, top + 15F, paint);
            canvas.drawText(String.valueOf(decimalformat.format(basePrice + range / 2.0F)), leftEdge, top + 8F + (priceHeight * 1.0F) / 4F, paint);
            paint.setColor(0xffffffff);
            canvas.drawText(String.valueOf(decimalformat.format(basePrice)), leftEdge, top + 6F + (priceHeight * 1.0F) / 2.0F, paint);
            paint.setColor(0xffff0000);
            canvas.drawText(String.valueOf(decimalformat.format(basePrice - range / 2.0F)), leftEdge, top + 6F + (priceHeight * 3F) / 4F, paint);
            canvas.drawText(String.valueOf(decimalformat.format(basePrice - range)), leftEdge, (top - 5F) + priceHeight, paint);
            paint.setColor(0xffffff00);
            // Volume labels show the maximum at the top of the volume band and half of it at the
            // band's middle, truncated to int by the cast.
            canvas.drawText(String.valueOf((int)maxVolume), leftEdge, (top + 2F + priceHeight) + 13F, paint);
            canvas.drawText(String.valueOf((int)(maxVolume / 2.0F)), leftEdge, (top + 9F + priceHeight) + volumeHeight / 2.0F, paint);
            // timeRange is split on "-". Two parts give start and end labels, four add a pair
            // around the centre, and six add labels at the quarter points. An empty timeRange
            // yields a single part, so no labels are drawn.
            String labels[] = timeRange.split("-");
            String startLabel;
            float startX;
            String endLabel;
            float endX;
            String breakStartLabel;
            float breakStartX;
            String breakEndLabel;
            if (labels.length >= 2)            
            {
                startLabel = labels[0];
                startX = leftEdge;
                
                float startY = bottom + 14F;
                paint.setTextAlign(android.graphics.Paint.Align.LEFT);                
                canvas.drawText(startLabel, startX, startY, paint);
                
                endLabel = labels[1];
                // The end label starts 44 units left of the right edge and is left-aligned, so it
                // fits inside the view.
                endX = (width - gap) - 44F;
                float endY = bottom + 14F;
                canvas.drawText(endLabel, endX, endY, paint);
            }                     
            paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
            // Both break labels share the centre x: the first is right-aligned so it ends there,
            // the second left-aligned so it starts there. With "09:00-15:00-11:30-13:30", 11:30
            // sits just left of centre and 13:30 just right of it.
            if (labels.length >= 4) 
            {
                breakStartLabel = labels[2];
                breakStartX = (width - gap + leftEdge) / 2.0F;
                float breakStartY = bottom + 14F;
                canvas.drawText(breakStartLabel, breakStartX, breakStartY, paint);
                paint.setTextAlign(android.graphics.Paint.Align.LEFT);
                breakEndLabel = labels[3];
                float breakEndX = (width - gap + leftEdge) / 2.0F;
                float breakEndY = bottom + 14F;
                canvas.drawText(breakEndLabel, breakEndX, breakEndY, paint);
            }
            if (labels.length >= 6)                             
            {
                String quarterLabel = labels[4];
                // Quarter point of the span from leftEdge to width-gap. With width 480.1: 398.9/4
                // + 80.1 = 179.825.
                float quarterX = ((width - gap) - leftEdge) / 4F + leftEdge;
                float quarterY = bottom + 14F;
                paint.setTextAlign(android.graphics.Paint.Align.CENTER);
                canvas.drawText(quarterLabel, quarterX, quarterY, paint);
                String threeQuarterLabel = labels[5];
                float threeQuarterX = (((width - gap) - leftEdge) * 3F) / 4F + leftEdge;
                float threeQuarterY = bottom + 14F;
                canvas.drawText(threeQuarterLabel, threeQuarterX, threeQuarterY, paint);
            }              
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            
            // price line (white), average price line (yellow) and volume bars
            int count = data.size();
            // Record j is drawn centred at x = leftEdge + j*step + step/2. Lines join record j-1
            // to record j, so the first record gets only a volume bar.
            for (int j = 0; j < count; j++)
            {
            	if(j > 0)
		        {
            		paint.setColor(0xffffffff);
            		// Close y: basePrice+range maps to top and basePrice-range to top+priceHeight.
            		// Example with base 100, range 5, priceHeight 185.36 and top 15.1: the scale
            		// is 18.536, so close 102.5 gives 200.46 - 7.5*18.536 = 61.44.
            		canvas.drawLine(j * step + step / 2.0F + leftEdge - step, (float)(priceHeight + top - (parser.toFloat(((QuoteRecord)data.get(j - 1)).getClose()) - (basePrice - range)) * priceScale), leftEdge + (j * step + step / 2.0F), (float)(priceHeight + top - (parser.toFloat(((QuoteRecord)data.get(j)).getClose()) - (basePrice - range)) * priceScale), paint);					
					paint.setColor(0xffffff00);
					// Same mapping for the running average. cumulative has one entry per record
					// because setDataValue and setQuoteValue rebuild it together with the data.
					canvas.drawLine(j * step + step / 2.0F + leftEdge - step, (float)(priceHeight + top - ((Float)cumulative.get(j - 1) - (basePrice - range)) * priceScale), leftEdge + (j * step + step / 2.0F), (float)(priceHeight + top - ((Float)cumulative.get(j) - (basePrice - range)) * priceScale), paint);					
		   		}
                
                paint.setColor(0xff00ff00);
                // A bar is red only when the close fell from the previous record. Unchanged closes
                // and the first record stay green.
                if(j > 0)
		        {
		   			float previousClose = parser.toFloat(((QuoteRecord)data.get(j - 1)).getClose());
		   			float currentClose = parser.toFloat(((QuoteRecord)data.get(j)).getClose());				
					if (previousClose > currentClose)	paint.setColor(0xffff0000);																	
		   		}
                float barX = leftEdge + (j * step + step / 2.0F);
                // The bar rises from bottom by volume*volumeScale, so the largest volume fills
                // exactly volumeHeight.
                canvas.drawLine(barX, bottom, leftEdge + (j * step + step / 2.0F), bottom - parser.toFloat(((QuoteRecord) data.get(j)).getVolume()) * volumeScale, paint);
            }
	} else
	    
	{
            // Before enableChart the same layout is drawn with fixed "0.00" price labels. The
            // volume labels still show maxVolume, which setDataValue may already have raised.
            paint.setStyle(android.graphics.Paint.Style.FILL);
            paint.setStrokeWidth(0.5F);
            paint.setColor(0xff00ff00);
            DashPathEffect dashpatheffect1 = new DashPathEffect((new float[] {
                4F, 6F, 4F, 6F
            }), 1.0F);
            paint.setPathEffect(dashpatheffect1);
            paint.setStyle(android.graphics.Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setStrokeWidth(1.0F);
            paint.setTextSize(18F);
            paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
            canvas.drawText("0.00", leftEdge, top + 15F, paint);
            canvas.drawText("0.00", leftEdge, top + 8F + (priceHeight * 1.0F) / 4F, paint);
            paint.setColor(0xffffffff);
            canvas.drawText("0.00", leftEdge, top + 6F + (priceHeight * 1.0F) / 2.0F, paint);
            paint.setColor(0xffff0000);
            canvas.drawText("0.00", leftEdge, top + 6F + (priceHeight * 3F) / 4F, paint);
            canvas.drawText("0.00", leftEdge, (top - 5F) + priceHeight, paint);
            paint.setColor(0xffffff00);
            canvas.drawText(String.valueOf((int)maxVolume), leftEdge, (top + 2F + priceHeight) + 13F, paint);
            canvas.drawText(String.valueOf((int)(maxVolume / 2.0F)), leftEdge, (top + 9F + priceHeight) + volumeHeight / 2.0F, paint);
            // Time labels use the same split and placement rules as the chart branch.
            String idleLabels[] = timeRange.split("-");
            String startLabel;
            float startX;
            String endLabel;
            float endX;
            String breakStartLabel;
            float breakStartX;
            float breakEndX;
            float endY;
            float breakStartY;
            if (idleLabels.length >= 2) 
            {
                startLabel = idleLabels[0];
                startX = leftEdge;
                float startY = bottom + 14F;
                paint.setTextAlign(android.graphics.Paint.Align.LEFT);
                canvas.drawText(startLabel, startX, startY, paint);
                endLabel = idleLabels[1];
                endX = (width - gap) - 44F;
                endY = bottom + 14F;
                canvas.drawText(endLabel, endX, endY, paint);
            } 
            paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
            if (idleLabels.length >= 4)
            {
                breakStartLabel = idleLabels[2];                
                breakStartX = (width - gap + leftEdge) / 2.0F;
                breakStartY = bottom + 14F;
                canvas.drawText(breakStartLabel, breakStartX, breakStartY, paint);
                paint.setTextAlign(android.graphics.Paint.Align.LEFT);
                String breakEndLabel = idleLabels[3];
                breakEndX = (width - gap + leftEdge) / 2.0F;
                float breakEndY = bottom + 14F;
                canvas.drawText(breakEndLabel, breakEndX, breakEndY, paint);
            } 
            if (idleLabels.length >= 6) 
            {
                String quarterLabel = idleLabels[4];
                float quarterX = ((width - gap) - leftEdge) / 4F + leftEdge;
                float quarterY = bottom + 14F;
                paint.setTextAlign(android.graphics.Paint.Align.CENTER);
                canvas.drawText(quarterLabel, quarterX, quarterY, paint);
                String threeQuarterLabel = idleLabels[5];
                float threeQuarterX = (((width - gap) - leftEdge) * 3F) / 4F + leftEdge;
                float threeQuarterY = bottom + 14F;
                canvas.drawText(threeQuarterLabel, threeQuarterX, threeQuarterY, paint);
            } 
        }
        // Anti-aliasing is switched off after every draw; the chart branch turns it on again at
        // its start.
        paint.setAntiAlias(false);
    }

   
    /**
     * These overrides only read and write posX, so calling them does not move the view on screen.
     * posX starts at -1.
     */
    @Override
    public final float getX() 
    {
        return posX;
    }

    @Override
    public final void setX(float f) 
    {
        posX = f;
    }

         
    /**
     * Always replaced by the constructor argument.
     */
    private String type = "1";        
    /**
     * Stays false until enableChart; draw shows placeholders while it is false.
     */
    private boolean flagChartView = false;
    /**
     * Dash-separated time labels, empty until setCodeValue assigns them.
     */
    private String timeRange = "";
    /**
     * Centre of the price scale, set by setBaseValue.
     */
    private float basePrice;
    /**
     * Half-height of the price window in price units, recomputed by setQuoteValue.
     */
    private float range;
    /**
     * Horizontal width per record, plotWidth/period, set in setDataValue.
     */
    private float step;
    private float width;
    private float height;
    private float bottom;
    private float leftEdge;
    private float gap;
    private float top;
    private float priceHeight;
    private float volumeHeight;
    private float plotWidth;
    private Paint paint;
    private int period;
    /**
     * maxPrice starts at 0 and minPrice at 1000000, so the first high and low replace them.
     * Neither is ever reset, so the extremes only widen across setDataValue and setQuoteValue
     * calls.
     */
    private float maxPrice;
    private float minPrice;
    /**
     * Previous live quote; it is null until the first setQuoteValue.
     */
    private QuoteRecord lastQuote;
    private float maxVolume;
    private DecimalFormat priceFormat;
    private DecimalFormat preciseFormat;
    private DecimalFormat plainFormat;
    public float posX;
    /**
     * data holds the QuoteRecords to plot; cumulative holds their running average prices, one per
     * record.
     */
    public java.util.List data;
    public java.util.List cumulative;
    private String code;
    private int mode;
    /**
     * Messages sent here only call postInvalidate on this view.
     */
    final Handler refresher = new ChartRefreshHandler2(this);
    {
        // Runs before the constructor body, so this null paint is replaced there. Period 38 and
        // the empty timeRange stay in effect if setCodeValue matches neither type nor code.
        paint = null;
        period = 38;
        maxPrice = 0.0F;
        minPrice = 1000000F;
        basePrice = 0.0F;
        lastQuote = null;
        maxVolume = 0.0F;
        priceFormat = new DecimalFormat("0.00");
        preciseFormat = new DecimalFormat("0.0000");
        plainFormat = new DecimalFormat("");
        posX = -1F;
        data = null;
        cumulative = null;
        mode = 1;
    }
    
    /**
     * Turns the record's string fields into floats and extracts the date part of time strings.
     */
    private NetworkUtil parser = new NetworkUtil();
	
	/**
	 * Must be set before setQuoteValue, which measures range around it; draw also centres its
	 * labels on it.
	 */
	public final void setBaseValue(float f)
    {
        basePrice = f;
    }

	/**
	 * First chooses period and timeRange by type, then lets specific codes override, since the
	 * code checks run later and win. For example, type "9" with code "1A0001" ends with period 240
	 * and "09:30-15:00-11:30-13:00". Unlisted types such as "11" leave the previous values in
	 * place.
	 */
	public final void setCodeValue(String s)
	{
        code = s;
        if ("1".equals(type))
        {
            period = 600;
            timeRange = "21:00-15:30-2:30-/9:00";
        } else            
        if ("2".equals(type))
        {
            period = 288;
            timeRange = "06:00-06:00";
        } else            
        if ("3".equals(type))
        {
            period = 550;
            timeRange = "09:00-15:30";
        } else            
        if ("4".equals(type))
        {
            period = 288;
            timeRange = "06:00-06:00";
        } else            
        if ("5".equals(type))
        {
            period = 276;
            timeRange = "06:00-05:00";
        } else            
        if ("6".equals(type))
        {
            period = 286;
            timeRange = "21:10-21:00";
        } else            
        if ("7".equals(type))
        {
            period = 144;
            timeRange = "18:00-06:00";
        } else            
        if ("8".equals(type))
        {
            period = 264;
            timeRange = "06:00-04:00";
        } else            
        if ("9".equals(type))
        {
            period = 225;
            timeRange = "09:00-15:00-11:30-13:30";
        } else            
        if ("10".equals(type))
        {
            period = 264;
            timeRange = "06:00-04:00";
        } else            
        if ("12".equals(type))
        {
            period = 600;
            timeRange = "04:00-04:00-16:00- ";
        }
        // From here on, each matching code replaces whatever the type branch chose.
        if ("1A0001".equals(code) || "2A01".equals(code)) 
        {
            period = 240;
            timeRange = "09:30-15:00-11:30-13:00";
        } 
        if ("AOI".equals(code)) 
        {
            period = 420;
            timeRange = "07:00-14:00";
        }       
        if ("FTSE".equals(code) || "DAX".equals(code) || "CAC40".equals(code))
        {
            period = 600;
            timeRange = "15:00-00:30";
        }

        if ("NASDAQ".equals(code) || "DJIA".equals(code) || "SP500".equals(code) || "CRB".equals(code))
        {
            period = 450;
            timeRange = "21:30-05:00";
        }

        if ("NIKKI".equals(code) || "KSE".equals(code))
        {
            period = 360;
            timeRange = "08:00-14:00";
        }

        if ("STI".equals(code) || "KLSE".equals(code)) 
        {
            period = 480;
            timeRange = "09:00-17:00";
        }

        if ("PCOMP".equals(code)) 
        {
            period = 330;
            timeRange = "09:30-15:00";
        }

        if ("TWI".equals(code))
        {
            period = 270;
            timeRange = "09:00-13:30";
        }

        if ("SET".equals(code)) 
        {
            period = 390;
            timeRange = "11:00-17:30";
        }

        if ("SENSEX".equals(code)) 
        {
            period = 390;
            timeRange = "10:30-17:00";
        }

    }
	
	 
    /**
     * Keeps the given list itself as data, so later setQuoteValue appends land in the caller's
     * list. step example: plotWidth 398.8 with period 240 gives about 1.66 per record.
     */
    public final void setDataValue(List list) 
    {
    	
    	data = list;
    	cumulative = new ArrayList();
        step = plotWidth / (float)period;        
        
        float weightedSum;
        float volumeSum;
        
        
        weightedSum = volumeSum = 0.0F;      
        
        // cumulative holds the running volume-weighted average price
        int count = data.size();
        for(int j =0; j < count; j++)
        {
        	// cumulative[j] is sum(close*volume)/sum(volume) over records 0..j. For closes 10 and
        	// 12 with volumes 100 and 300: 1000/100 = 10, then 4600/400 = 11.5.
        	float close = parser.toFloat(((QuoteRecord)data.get(j)).getClose());
        	weightedSum += close * parser.toFloat(((QuoteRecord)data.get(j)).getVolume());
        	volumeSum += parser.toFloat(((QuoteRecord)data.get(j)).getVolume());
        	cumulative.add(Float.valueOf(weightedSum / volumeSum)); 
        	
        	float low = parser.toFloat(((QuoteRecord)data.get(j)).getLow());
        	float high = parser.toFloat(((QuoteRecord)data.get(j)).getHigh());
        	float volume = parser.toFloat(((QuoteRecord)data.get(j)).getVolume());
        	// Tracks the extreme high, low and volume; they feed the price range and the volume
        	// scale.
        	if (maxPrice < high)
        		maxPrice = high;
            if (minPrice > low)
            	minPrice = low;
            if (maxVolume < volume)
            	maxVolume = volume;
        }
    }
    
    
    /**
     * Merges one live quote, recomputes the average and extremes over all of data, sets range and
     * triggers a redraw. On the first call the quote is only remembered as lastQuote; it is not
     * added to data.
     */
    public final void setQuoteValue(QuoteRecord quote)
    {
    	String s = quote.getTime();
    	
        if(lastQuote != null)
        {          
        	// Compares the dates the parser extracts from the two time strings.
        	boolean newDay = (! parser.extractDate(s).equals(parser.extractDate(lastQuote.getTime())));
        	// a quote from a new day or more than 180 apart starts a new bar, otherwise it updates the last one
        	boolean sameBar = !(newDay || (Long.valueOf(s).longValue() - Long.valueOf(lastQuote.getTime()).longValue() > 180L));
        	// On the same bar, every field of the last record is overwritten in place, so that bar
        	// shows the latest quote rather than an aggregate.
        	if(sameBar)
        	{
        		QuoteRecord quoterecord = (QuoteRecord)data.get(data.size() - 1);
                quoterecord.setOpen(quote.getOpen());
                quoterecord.setClose(quote.getClose());
                quoterecord.setAmount(quote.getAmount());
                quoterecord.setTime(quote.getTime());
                quoterecord.setHigh(quote.getHigh());
                quoterecord.setLow(quote.getLow());
                quoterecord.setTurnover(quote.getTurnover());
                quoterecord.setVolume(quote.getVolume());        		
        	} else
        	{
        		// Appended to the same list the caller passed to setDataValue.
        		data.add(quote);	
        	}
        } 
                
                       
        float weightedSum;
        float volumeSum;
        weightedSum = volumeSum = 0.0F;
        
        // Rebuilt from scratch on every quote, so the work grows with the length of data.
        cumulative = new ArrayList();        
        for(int j =0; j < data.size(); j++)
        {
        	float close = parser.toFloat(((QuoteRecord)data.get(j)).getClose());
        	weightedSum += close * parser.toFloat(((QuoteRecord)data.get(j)).getVolume());
        	volumeSum += parser.toFloat(((QuoteRecord)data.get(j)).getVolume());
        	cumulative.add(Float.valueOf(weightedSum / volumeSum)); 
        	
        	float low = parser.toFloat(((QuoteRecord)data.get(j)).getLow());
        	float high = parser.toFloat(((QuoteRecord)data.get(j)).getHigh());
        	float volume = parser.toFloat(((QuoteRecord)data.get(j)).getVolume());
        	if (maxPrice < high)
        		maxPrice = high;
            if (minPrice > low)
            	minPrice = low;
            if (maxVolume < volume)
            	maxVolume = volume; 
        }        
        
        boolean upperWider;
        
        range = 0.0F;        
        // range is the larger distance from basePrice to an extreme. With base 100, max 103 and
        // min 98, the upper side wins and range is 3.
        upperWider = (maxPrice - basePrice) > (basePrice - minPrice);
        if (upperWider) 
        {        
            range = maxPrice - basePrice;
        } else        
        {
            range = basePrice - minPrice;
        }
        // Keeps range non-negative, which matters while maxPrice and minPrice still hold their
        // starting values of 0 and 1000000.
        if (range < 0.0F)        
        {
            range = 0.0F - range;
        }
        
        // Saved after the merge so the next quote is compared with this one.
        lastQuote = quote;        
        // dispatchMessage runs handleMessage at once on the calling thread instead of queueing it.
        // That only calls postInvalidate, which may be called from any thread.
        Message message = refresher.obtainMessage();
        refresher.dispatchMessage(message);
    }
    
  
}
