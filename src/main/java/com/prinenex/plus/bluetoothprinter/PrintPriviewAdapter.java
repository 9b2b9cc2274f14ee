/*
 * Turns a mixed list of print-preview rows into list item views: a picture row becomes an image
 * sized to the device width, and a text row becomes a layout with one to eight text cells.
 * getItemViewType maps each row's class to one of nine type codes, and getViewTypeCount tells the
 * list how many codes exist. getView uses the code for two jobs: it either inflates the matching
 * layout and stores a holder under a type-specific tag key, or it reads that holder back from a
 * recycled view. It then fills the holder's views from the row object.
 */
package com.prinenex.plus.bluetoothprinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.plus.util.BitmapUtils;
import com.prinenex.plus.util.DeviceUtils;
import com.prinenex.sales.R;

import java.util.ArrayList;

public class PrintPriviewAdapter extends BaseAdapter {
	
	/**
	 * The caller's list itself, not a copy, so getCount and getItem reflect whatever it holds at
	 * call time. Each element is expected to be a PicBean or one of the PrintXCellBean classes. A
	 * null list makes getCount throw NullPointerException.
	 */
	private ArrayList<Object> mData=null;
	private Context mContext;
	
	/**
	 * The codes run from 0 to 8 and must stay below getViewTypeCount(), because the list uses them
	 * to index its pools of recycled views.
	 */
	private static final int TYPE_PIC = 0x00;
	private static final int TYPE_TEXT_ONECOLUMNS = 0x01;
	private static final int TYPE_TEXT_TWOCOLUMNS = 0x02;
	private static final int TYPE_TEXT_THRECOLUMNS = 0x03;
	private static final int TYPE_TEXT_FOURCOLUMNS = 0x04;
	private static final int TYPE_TEXT_FIVECOLUMNS = 0x05;
	private static final int TYPE_TEXT_SIXCOLUMNS = 0x06;
	private static final int TYPE_TEXT_SEVENCOLUMNS = 0x07;
	private static final int TYPE_TEXT_EIGHTCOLUMNS = 0x08;
	
	/**
	 * Stores both references as given; nothing is validated or copied.
	 */
	public PrintPriviewAdapter(Context context,ArrayList<Object> data){
		this.mContext=context;
		this.mData=data;
	}
    
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever rows are inserted or removed ahead
		// of a row.
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		
		// The instanceof tests run in order and the first match wins. An element that matches
		// none, including a null element, falls through to BaseAdapter, which returns 0, the same
		// code as TYPE_PIC.
		if(mData.get(position) instanceof PicBean){
			return TYPE_PIC;
		}else if(mData.get(position) instanceof PrintOneCellBean){
			return TYPE_TEXT_ONECOLUMNS;
		}else if(mData.get(position) instanceof PrintTwoCellBean){
			return TYPE_TEXT_TWOCOLUMNS;
		}else if(mData.get(position) instanceof PrintThreCellBean){
			return TYPE_TEXT_THRECOLUMNS;
			
			
		} else if(mData.get(position) instanceof PrintFourCellBean){
			return TYPE_TEXT_FOURCOLUMNS;
		}else if(mData.get(position) instanceof PrintFiveCellBean){
			return TYPE_TEXT_FIVECOLUMNS;
		}else if(mData.get(position) instanceof PrintSixCellBean){
			return TYPE_TEXT_SIXCOLUMNS;
		} else if(mData.get(position) instanceof PrintSevenCellBean){
			return TYPE_TEXT_SEVENCOLUMNS;
		}else if(mData.get(position) instanceof PrintEightCellBean){
			return TYPE_TEXT_EIGHTCOLUMNS;
		}
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct codes above, nine for 0 through 8; a new row type
		// needs both a new constant and a larger count here.
		return 9;
	}
	
	
	/**
	 * Works in three steps: get the row's type, obtain a holder for that type (new or recycled),
	 * then bind the row's data. Both switches use the same type value, so whichever holder is set
	 * in the first step is the one dereferenced in the second.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only the holder that matches this row's type is assigned below; all the others stay null
		// for the whole call.
		ViewHolderPic holderPic = null;
		ViewHolderOne holderOne = null;
		ViewHolderTwo holderTwo = null;
		ViewHolderThre holderThre = null;
		ViewHolderFour holderFour = null;
		ViewHolderFive holderFive = null;
		ViewHolderSix holderSix = null;
		ViewHolderSeven holderSeven = null;
		ViewHolderEight holderEight = null;
		int type = getItemViewType(position);
		// A null convertView means the list has no recycled view of this type, so a layout is
		// inflated and its views are looked up once.
		if (convertView == null) {
			
			switch (type) {
			case TYPE_PIC:
				holderPic = new ViewHolderPic();
				// Passing parent with attachToRoot false lets the layout's parameters resolve
				// against the list without attaching the view; the list attaches the returned view
				// itself.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.print_preview_pic_item, parent, false);
				holderPic.iv_preview_pic = (ImageView) convertView
						.findViewById(R.id.iv_preview_pic);
				// Each type stores its holder under its own resource-id key, and the reuse branch
				// must read it back with that same key. Changing one key without the other makes
				// getTag return null.
				convertView.setTag(R.id.TYPE_PIC, holderPic);
				break;
			case TYPE_TEXT_ONECOLUMNS:
				holderOne = new ViewHolderOne();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.print_preview_onecell_item, parent, false);
				holderOne.tv_onecell_text = (TextView) convertView
						.findViewById(R.id.tv_onecell_text);
				convertView.setTag(R.id.TYPE_TEXT_ONECOLUMNS, holderOne);
				break;
			case TYPE_TEXT_TWOCOLUMNS:
				holderTwo = new ViewHolderTwo();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.print_preview_twocells_item, parent, false);
				holderTwo.tv_firstcell_text = (TextView) convertView
						.findViewById(R.id.tv_firstcell_text);
				holderTwo.tv_secondcell_text = (TextView) convertView
						.findViewById(R.id.tv_secondcell_text);
				convertView.setTag(R.id.TYPE_TEXT_TWOCOLUMNS, holderTwo);
				break;
			case TYPE_TEXT_THRECOLUMNS:
				holderThre = new ViewHolderThre();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.print_preview_threecells_item, parent, false);
				holderThre.tv_firstcell_text = (TextView) convertView
						.findViewById(R.id.tv_firstcell_text);
				holderThre.tv_secondcell_text = (TextView) convertView
						.findViewById(R.id.tv_secondcell_text);
				holderThre.tv_thirdcell_text = (TextView) convertView
						.findViewById(R.id.tv_thirdcell_text);
				convertView.setTag(R.id.TYPE_TEXT_THRECOLUMNS, holderThre);
				break;
			case TYPE_TEXT_FOURCOLUMNS:
				holderFour = new ViewHolderFour();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.print_preview_fourcells_item, parent, false);
				holderFour.tv_firstcell_text = (TextView) convertView
						.findViewById(R.id.tv_firstcell_text);
				holderFour.tv_secondcell_text = (TextView) convertView
						.findViewById(R.id.tv_secondcell_text);
				holderFour.tv_thirdcell_text = (TextView) convertView
						.findViewById(R.id.tv_thirdcell_text);
				holderFour.tv_fourthcell_text = (TextView) convertView
						.findViewById(R.id.tv_fourthcell_text);
				convertView.setTag(R.id.TYPE_TEXT_FOURCOLUMNS, holderFour);
				break;
			case TYPE_TEXT_FIVECOLUMNS:
				holderFive = new ViewHolderFive();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.print_preview_fivecells_item, parent, false);
				holderFive.tv_firstcell_text = (TextView) convertView
						.findViewById(R.id.tv_firstcell_text);
				holderFive.tv_secondcell_text = (TextView) convertView
						.findViewById(R.id.tv_secondcell_text);
				holderFive.tv_thirdcell_text = (TextView) convertView
						.findViewById(R.id.tv_thirdcell_text);
				holderFive.tv_fourthcell_text = (TextView) convertView
						.findViewById(R.id.tv_fourthcell_text);
				holderFive.tv_fifthcell_text = (TextView) convertView
						.findViewById(R.id.tv_fifthcell_text);
				convertView.setTag(R.id.TYPE_TEXT_FIVECOLUMNS, holderFive);
				break;
			case TYPE_TEXT_SIXCOLUMNS:
				holderSix = new ViewHolderSix();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.print_preview_sixcells_item, parent, false);
				holderSix.tv_firstcell_text = (TextView) convertView
						.findViewById(R.id.tv_firstcell_text);
				holderSix.tv_secondcell_text = (TextView) convertView
						.findViewById(R.id.tv_secondcell_text);
				holderSix.tv_thirdcell_text = (TextView) convertView
						.findViewById(R.id.tv_thirdcell_text);
				holderSix.tv_fourthcell_text = (TextView) convertView
						.findViewById(R.id.tv_fourthcell_text);
				holderSix.tv_fifthcell_text = (TextView) convertView
						.findViewById(R.id.tv_fifthcell_text);
				holderSix.tv_sixthcell_text = (TextView) convertView
						.findViewById(R.id.tv_sixthcell_text);
				
				convertView.setTag(R.id.TYPE_TEXT_SIXCOLUMNS, holderSix);
				break;
			case TYPE_TEXT_SEVENCOLUMNS:
				holderSeven = new ViewHolderSeven();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.print_preview_sevencells_item, parent, false);
				holderSeven.tv_firstcell_text = (TextView) convertView
						.findViewById(R.id.tv_firstcell_text);
				holderSeven.tv_secondcell_text = (TextView) convertView
						.findViewById(R.id.tv_secondcell_text);
				holderSeven.tv_thirdcell_text = (TextView) convertView
						.findViewById(R.id.tv_thirdcell_text);
				holderSeven.tv_fourthcell_text = (TextView) convertView
						.findViewById(R.id.tv_fourthcell_text);
				holderSeven.tv_fifthcell_text = (TextView) convertView
						.findViewById(R.id.tv_fifthcell_text);
				holderSeven.tv_sixthcell_text = (TextView) convertView
						.findViewById(R.id.tv_sixthcell_text);
				holderSeven.tv_seventhcell_text = (TextView) convertView
						.findViewById(R.id.tv_seventhcell_text);
				
				convertView.setTag(R.id.TYPE_TEXT_SEVENCOLUMNS, holderSeven);
				break;
			case TYPE_TEXT_EIGHTCOLUMNS:
				holderEight = new ViewHolderEight();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.print_preview_eightcells_item, parent, false);
				holderEight.tv_firstcell_text = (TextView) convertView
						.findViewById(R.id.tv_firstcell_text);
				holderEight.tv_secondcell_text = (TextView) convertView
						.findViewById(R.id.tv_secondcell_text);
				holderEight.tv_thirdcell_text = (TextView) convertView
						.findViewById(R.id.tv_thirdcell_text);
				holderEight.tv_fourthcell_text = (TextView) convertView
						.findViewById(R.id.tv_fourthcell_text);
				holderEight.tv_fifthcell_text = (TextView) convertView
						.findViewById(R.id.tv_fifthcell_text);
				holderEight.tv_sixthcell_text = (TextView) convertView
						.findViewById(R.id.tv_sixthcell_text);
				holderEight.tv_seventhcell_text = (TextView) convertView
						.findViewById(R.id.tv_seventhcell_text);
				holderEight.tv_eighthcell_text = (TextView) convertView
						.findViewById(R.id.tv_eighthcell_text);
				
				convertView.setTag(R.id.TYPE_TEXT_EIGHTCOLUMNS, holderEight);
				break;
			
			// getItemViewType only returns 0 through 8, so this branch is not reached with the
			// current type mapping.
			default:
				break;
			}
		
		} else {
			
			// The list only hands back a convertView that was created for the same view type, so
			// the tag under this type's key holds a holder of the right class.
			switch (type) {
			case TYPE_PIC:
				holderPic = (ViewHolderPic) convertView.getTag(R.id.TYPE_PIC);
				break;
			case TYPE_TEXT_ONECOLUMNS:
				holderOne = (ViewHolderOne) convertView
						.getTag(R.id.TYPE_TEXT_ONECOLUMNS);
				break;
			case TYPE_TEXT_TWOCOLUMNS:
				holderTwo = (ViewHolderTwo) convertView
						.getTag(R.id.TYPE_TEXT_TWOCOLUMNS);
				break;
			case TYPE_TEXT_THRECOLUMNS:
				holderThre = (ViewHolderThre) convertView
						.getTag(R.id.TYPE_TEXT_THRECOLUMNS);
				break;
			case TYPE_TEXT_FOURCOLUMNS:
				holderFour = (ViewHolderFour) convertView
						.getTag(R.id.TYPE_TEXT_FOURCOLUMNS);
				break;
				
			case TYPE_TEXT_FIVECOLUMNS:
				holderFive = (ViewHolderFive) convertView
						.getTag(R.id.TYPE_TEXT_FIVECOLUMNS);
				break;
				
			case TYPE_TEXT_SIXCOLUMNS:
				holderSix = (ViewHolderSix) convertView
						.getTag(R.id.TYPE_TEXT_SIXCOLUMNS);
				break;
			case TYPE_TEXT_SEVENCOLUMNS:
				holderSeven = (ViewHolderSeven) convertView
						.getTag(R.id.TYPE_TEXT_SEVENCOLUMNS);
				break;
			case TYPE_TEXT_EIGHTCOLUMNS:
				holderEight = (ViewHolderEight) convertView
						.getTag(R.id.TYPE_TEXT_EIGHTCOLUMNS);
				break;
			default:
				break;
			}
		
		}
        
		// The row is fetched again for binding; its class was already matched by getItemViewType,
		// so each cast below agrees with the chosen case.
		Object obj=mData.get(position);
		switch (type) {
		case TYPE_PIC:
			PicBean picBean=(PicBean)obj;
			// A null element reaches this case because it gets type 0; casting null to PicBean
			// succeeds, and this check skips binding for it.
			if(picBean!=null){
				// The row's string data is converted to a bitmap. The ImageView is then sized from
				// the device width before the bitmap is set on it.
				Bitmap bitmap=BitmapUtils.stringToBitmap(picBean.getData());
				
				//按屏幕宽度重新设置图片尺寸
				BitmapUtils.imageViewZoomTwo(DeviceUtils.deviceWidth(mContext),holderPic.iv_preview_pic, bitmap);
				holderPic.iv_preview_pic.setImageBitmap(bitmap);
				
			}
			break;
		case TYPE_TEXT_ONECOLUMNS:
			PrintOneCellBean printOneCellBean=(PrintOneCellBean)obj;
			if(printOneCellBean!=null){
			
				// Both branches set the typeface and the size, so a recycled view never keeps the
				// previous row's style. Bold rows use 16dip and normal rows use 14dip.
				if(printOneCellBean.isFontBlod()){
					holderOne.tv_onecell_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					holderOne.tv_onecell_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
				}else{
					holderOne.tv_onecell_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					holderOne.tv_onecell_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
				}
				String cellDataUp=printOneCellBean.getData();
				final String cellData;
				// The text is trimmed only when it contains a line break. Its last character is
				// then dropped, so "Total\n" (length 6) shows as "Total" and "a\n" as "a". Text
				// of length 1 that holds a break, "\n", shows as empty.
				if(cellDataUp.contains("\n")){
					if(cellDataUp.length()>1)
					cellData= cellDataUp.substring(0, cellDataUp.length()-1);
					else
						cellData="";
				}else{
					cellData=cellDataUp;
				}
				// Position 0 is always centred. Position 1 is centred only when row 0 is not a
				// one-column text row. With rows [picture, one-cell, one-cell], row 1 is centred
				// and row 2 is left-aligned. With [one-cell, one-cell], row 0 is centred and row 1
				// is left-aligned.
				if(position==0||(position==1&&getItemViewType(0)!=TYPE_TEXT_ONECOLUMNS)){
					holderOne.tv_onecell_text.setGravity(Gravity.CENTER_HORIZONTAL);
				}else{
				    // The explicit LEFT resets gravity that a recycled view may still carry from a
				    // centred row.
				    holderOne.tv_onecell_text.setGravity(Gravity.LEFT);
				}
				
				
				// Sets the possibly trimmed text worked out above, not the raw getData() value.
				holderOne.tv_onecell_text.setText(cellData);
				
			}
			break;
		case TYPE_TEXT_TWOCOLUMNS:
			PrintTwoCellBean printTwoCellBean=(PrintTwoCellBean)obj;
			if(printTwoCellBean!=null){
				// Every cell is assigned on each bind, so text from the row a view last showed
				// never lingers.
				holderTwo.tv_firstcell_text.setText(printTwoCellBean.getFirstCellName());
				holderTwo.tv_secondcell_text.setText(printTwoCellBean.getSecondCellName());
			}
			break;
		case TYPE_TEXT_THRECOLUMNS:
			PrintThreCellBean printThreCellBean=(PrintThreCellBean)obj;
			if(printThreCellBean!=null){
				// The three-cell layout is filled in the same first-to-last order as its holder
				// fields.
				holderThre.tv_firstcell_text.setText(printThreCellBean.getFirstCellName());
				holderThre.tv_secondcell_text.setText(printThreCellBean.getSecondCellName());
				holderThre.tv_thirdcell_text.setText(printThreCellBean.getThirdCellName());
			}
			break;
		case TYPE_TEXT_FOURCOLUMNS:
			PrintFourCellBean printFourCellBean=(PrintFourCellBean)obj;
			if(printFourCellBean!=null){
				// Four cells are set from the bean's getters in column order.
				holderFour.tv_firstcell_text.setText(printFourCellBean.getFirstCellName());
				holderFour.tv_secondcell_text.setText(printFourCellBean.getSecondCellName());
				holderFour.tv_thirdcell_text.setText(printFourCellBean.getThirdCellName());
				holderFour.tv_fourthcell_text.setText(printFourCellBean.getFourthCellName());
			}
			break;
		case TYPE_TEXT_FIVECOLUMNS:
			PrintFiveCellBean printFiveCellBean=(PrintFiveCellBean)obj;
			if(printFiveCellBean!=null){
				// The fifth cell reads getFiveCellName, and the pattern continues in the wider
				// rows below.
				holderFive.tv_firstcell_text.setText(printFiveCellBean.getFirstCellName());
				holderFive.tv_secondcell_text.setText(printFiveCellBean.getSecondCellName());
				holderFive.tv_thirdcell_text.setText(printFiveCellBean.getThirdCellName());
				holderFive.tv_fourthcell_text.setText(printFiveCellBean.getFourthCellName());
				holderFive.tv_fifthcell_text.setText(printFiveCellBean.getFiveCellName());
			}
			break;
		case TYPE_TEXT_SIXCOLUMNS:
			PrintSixCellBean printSixCellBean=(PrintSixCellBean)obj;
			if(printSixCellBean!=null){
				// Six cells are bound positionally, from first to sixth.
				holderSix.tv_firstcell_text.setText(printSixCellBean.getFirstCellName());
				holderSix.tv_secondcell_text.setText(printSixCellBean.getSecondCellName());
				holderSix.tv_thirdcell_text.setText(printSixCellBean.getThirdCellName());
				holderSix.tv_fourthcell_text.setText(printSixCellBean.getFourthCellName());
				holderSix.tv_fifthcell_text.setText(printSixCellBean.getFiveCellName());
				holderSix.tv_sixthcell_text.setText(printSixCellBean.getSixCellName());
			}
			break;
		case TYPE_TEXT_SEVENCOLUMNS:
			PrintSevenCellBean printSevenCellBean=(PrintSevenCellBean)obj;
			if(printSevenCellBean!=null){
				// Seven cells are bound in the same positional order.
				holderSeven.tv_firstcell_text.setText(printSevenCellBean.getFirstCellName());
				holderSeven.tv_secondcell_text.setText(printSevenCellBean.getSecondCellName());
				holderSeven.tv_thirdcell_text.setText(printSevenCellBean.getThirdCellName());
				holderSeven.tv_fourthcell_text.setText(printSevenCellBean.getFourthCellName());
				holderSeven.tv_fifthcell_text.setText(printSevenCellBean.getFiveCellName());
				holderSeven.tv_sixthcell_text.setText(printSevenCellBean.getSixCellName());
				holderSeven.tv_seventhcell_text.setText(printSevenCellBean.getSevenCellName());
			}
			break;
			
		case TYPE_TEXT_EIGHTCOLUMNS:
			PrintEightCellBean printEightCellBean=(PrintEightCellBean)obj;
			if(printEightCellBean!=null){
				// Eight cells are bound, each from its getter of the same position.
				holderEight.tv_firstcell_text.setText(printEightCellBean.getFirstCellName());
				holderEight.tv_secondcell_text.setText(printEightCellBean.getSecondCellName());
				holderEight.tv_thirdcell_text.setText(printEightCellBean.getThirdCellName());
				holderEight.tv_fourthcell_text.setText(printEightCellBean.getFourthCellName());
				holderEight.tv_fifthcell_text.setText(printEightCellBean.getFiveCellName());
				holderEight.tv_sixthcell_text.setText(printEightCellBean.getSixCellName());
				holderEight.tv_seventhcell_text.setText(printEightCellBean.getSevenCellName());
				holderEight.tv_eighthcell_text.setText(printEightCellBean.getEightCellName());
			}
			break;	
		default:
			break;
		}
		
		// For each of the nine type codes, this view is the one inflated or recycled above and
		// then bound.
		return convertView;
	}
	

	/**
	 * Holds the picture row's ImageView so later binds skip findViewById.
	 */
	static class ViewHolderPic {
		ImageView iv_preview_pic;
	}

	/**
	 * Holds the single text cell; the one-column case styles it, aligns it and fills it.
	 */
	static class ViewHolderOne {
		TextView tv_onecell_text;
	}

	/**
	 * Each holder field keeps a TextView from its layout, found by the id of the same name when
	 * the row is inflated.
	 */
	static class ViewHolderTwo {
		TextView tv_firstcell_text;
		TextView tv_secondcell_text;
	}

	/**
	 * Three cell views for the three-column layout, in column order.
	 */
	static class ViewHolderThre {
		TextView tv_firstcell_text;
		TextView tv_secondcell_text;
		TextView tv_thirdcell_text;
	}

	/**
	 * Four cell views, assigned in the inflate branch and read in the bind branch.
	 */
	static class ViewHolderFour {
		TextView tv_firstcell_text;
		TextView tv_secondcell_text;
		TextView tv_thirdcell_text;
		TextView tv_fourthcell_text;
	}

	/**
	 * Five cell views; the bind step fills them from the bean's first through fifth getters.
	 */
	static class ViewHolderFive {
		TextView tv_firstcell_text;
		TextView tv_secondcell_text;
		TextView tv_thirdcell_text;
		TextView tv_fourthcell_text;
		TextView tv_fifthcell_text;
	}
	
	/**
	 * Six cell views matching the six-cell layout's ids.
	 */
	static class ViewHolderSix {
		TextView tv_firstcell_text;
		TextView tv_secondcell_text;
		TextView tv_thirdcell_text;
		TextView tv_fourthcell_text;
		TextView tv_fifthcell_text;
		TextView tv_sixthcell_text;
	}
	
	/**
	 * Seven cell views matching the seven-cell layout's ids.
	 */
	static class ViewHolderSeven {
		TextView tv_firstcell_text;
		TextView tv_secondcell_text;
		TextView tv_thirdcell_text;
		TextView tv_fourthcell_text;
		TextView tv_fifthcell_text;
		TextView tv_sixthcell_text;
		TextView tv_seventhcell_text;
	}

	/**
	 * Eight cell views, the widest row layout this adapter inflates.
	 */
	static class ViewHolderEight {
		TextView tv_firstcell_text;
		TextView tv_secondcell_text;
		TextView tv_thirdcell_text;
		TextView tv_fourthcell_text;
		TextView tv_fifthcell_text;
		TextView tv_sixthcell_text;
		TextView tv_seventhcell_text;
		TextView tv_eighthcell_text;
	}
	
	
}
