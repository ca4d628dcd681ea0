/*
 * Holds the widget references of one market row for JYMktCenterView; nothing here sets the public
 * fields, and the class itself records only the owner.
 */
package joey.present.trade.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MarketViewHolder
{
  public LinearLayout leftLayout;
  public TextView labelText;
  public TextView priceText;
  public TextView changeText;
  public TextView volumeText;
  public ImageView statusIcon;
  public LinearLayout rightLayout;
  public TextView titleText;
  public TextView subtitleText;
  public TextView valueText;
  public ImageView leftIcon;
  public ImageView rightIcon;
  public ImageView arrowIcon;
  final JYMktCenterView owner;

  private MarketViewHolder(JYMktCenterView paramJYMktCenterView)
  {
    this.owner = paramJYMktCenterView;
  }

  /**
   * marker is not read; this constructor only delegates to the private one.
   */
  MarketViewHolder(JYMktCenterView paramJYMktCenterView, byte marker)
  {
    this(paramJYMktCenterView);
  }
}
