/*
 * Shows an emoji keyboard as swipeable pages of a 7-column, 3-row grid, with a page indicator
 * underneath. onCreate must run first, because it loads the emoji list from FaceManager that
 * onCreateView then splits into pages. In the default group, each page holds up to 20 emoji, blank
 * padding and a delete key in its last cell. Every page view is built up front and handed to a
 * pager adapter that only attaches and detaches them. Taps are routed to the OnEmojiClickListener
 * given through setListener.
 */
package com.zennoria.myStudyroom.im.component.face;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.im.utils.ScreenUtil;
import com.zennoria.myStudyroom.im.utils.SoftKeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

public class FaceFragment extends Fragment {

	/**
	 * Pre-built page views, one per page, shared by reference with FaceVPAdapter.
	 */
	ArrayList<View> ViewPagerItems = new ArrayList<View>();

	EmojiIndicatorView faceIndicator;
	ViewPager faceViewPager;

	ArrayList<Emoji> emojiList;

	private int mCurrentGroupIndex=0;//单前表情组 为0表示默认

	private OnEmojiClickListener listener;  // 表情点击接口

	private int columns=7;
	private int rows=3;
	private int vMargin=0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		//把表情引用到连表里面
		emojiList=FaceManager.getEmojiList();
		Log.e("FaceManager","emojiList =="+emojiList.size());

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view= inflater.inflate(R.layout.im_fragment_face,container,false);
		faceViewPager = view.findViewById(R.id.im_face_view_pager);
		faceIndicator=view.findViewById(R.id.face_indicator);
		initViews();
		return view;
	}

	private void initViews() {
		initViewPager(emojiList,7,3);
	}

	/**
	 * 表情页切换时，底部显示的指示器
	 * @param emojiList
	 */
	private void initViewPager(ArrayList<Emoji> emojiList,int col,int row){
		// getPagerCount and getViewPagerItem read these fields, so they must be set before the
		// pages are counted.
		columns=col;
		rows=row;
		if(emojiList.size()>0){
			// Divides the keyboard height left after 60 dp and the emoji rows into four gaps. It
			// is skipped for an empty list, because get(0) would throw.
			vMargin=(SoftKeyBoardUtil.getSoftKeyBoardHeight()-(ScreenUtil.getPxByDp(60.0F)+emojiList.get(0).getHeight()*rows))/4;
		}
		intiIndicator(emojiList);

		// Without clearing, a second call would append a duplicate set of pages.
		ViewPagerItems.clear();

		//FaceVPAdapter将View组装进开表情内容显示的载体（ViewPager）
		int pagerCount = getPagerCount(emojiList);

		for(int i = 0; i < pagerCount; i++){
			ViewPagerItems.add(getViewPagerItem(i,emojiList));
		}

		FaceVPAdapter mVpAdapter = new FaceVPAdapter(ViewPagerItems);
		faceViewPager.setAdapter(mVpAdapter);

		faceViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Remembers the previous page so the indicator can animate from the old page to the
			// new one.
			int oldPosition = 0;

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				faceIndicator.playBy(oldPosition, position);
				oldPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * 表情页界面
	 * @param position
	 * @return
	 */
	private View getViewPagerItem(int position, ArrayList<Emoji> emojiList){
		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.im_layout_face_grid, null);

		GridView gridView =  layout.findViewById(R.id.chart_face_gv);

		List<Emoji> subList = new ArrayList<Emoji>();
		int deleteKeyCount=(mCurrentGroupIndex>0?0:1);//删除键占位

		// Takes this page's slice of 20 emoji. For example, with 45 emoji, page 2 spans 40 to
		// min(60, 45) = 45, which gives 5 emoji.
		subList.addAll(emojiList.subList((columns*rows-deleteKeyCount) * position, (columns*rows-deleteKeyCount) * (position + 1) > emojiList.size() ? emojiList.size() : (position + 1) * (columns*rows-deleteKeyCount)));


		/**
		 * 末尾补偿空白以填满GridView 如果不添加补偿会造成显示错乱
		 */
		if (mCurrentGroupIndex==0&&subList.size() < (columns*rows-deleteKeyCount)) {
			// Continuing the example, 15 nulls bring the slice up to 20, so the delete key always
			// lands in cell 20.
			int n=subList.size();
			for (int i = n; i < (columns*rows-deleteKeyCount); i++) {
				subList.add(null);
			}
		}
		if(mCurrentGroupIndex==0){
			Emoji deleteEmoji = new Emoji();
			deleteEmoji.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.face_delete)); //添加删除键
			subList.add(deleteEmoji);
		}
		FaceGVAdapter mGvAdapter = new FaceGVAdapter(subList, getActivity());
		gridView.setAdapter(mGvAdapter);
		gridView.setNumColumns(columns);
		// 单击表情执行的操作
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(mCurrentGroupIndex>0){//不是默认表情,皮肤的不需要删除功能 所以直接点击
					listener.onCustomFaceClick(mCurrentGroupIndex,subList.get(position));
				}else {
					// Index columns*rows-1 (20) is the delete key. Padding cells (null) do nothing.
					if (position == columns * rows - 1) { // 如果点击了最后一个回退按钮,则调用删除键事件
						if (listener != null)
							listener.onEmojiDelete();
					} else {
						if (listener != null && subList.get(position) != null)
							listener.onEmojiClick(subList.get(position));
					}
				}
			}
		});

		return gridView;
	}

	/**
	 *
	 * 表情页Adapter
	 *
	 */
	class FaceVPAdapter extends PagerAdapter {
		private List<View> views;

		/**
		 * Keeps the caller's list itself, so the pages are exactly the views built in
		 * initViewPager.
		 */
		public FaceVPAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page view is its own key, so an identity comparison is enough.
			return view == object;
		}

	}

	/**
	 * 表情集合Adapter
	 *
	 */
	class FaceGVAdapter extends BaseAdapter {

		private List<Emoji> list;
		private Context mContext;

		public FaceGVAdapter(List<Emoji> list, Context mContext) {
			this.list = list;
			this.mContext = mContext;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int index) {
			return list.get(index);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			Emoji emoji = list.get(position);
			ViewHolder holder;
			View view;
			// Reuses convertView through its ViewHolder. Null padding cells get no bitmap set.
			if (convertView == null){
				holder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.im_item_face, null);
				holder.iv = view.findViewById(R.id.face_image);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) convertView.getTag();
			}
			if (emoji != null) {
				holder.iv.setImageBitmap(emoji.getIcon());
			}

			return view;
		}

		class ViewHolder {
			ImageView iv;
		}
	}

	private void intiIndicator(ArrayList<Emoji> emojiList) {
		faceIndicator.init(getPagerCount(emojiList));
	}

	/**
	 * Divides the emoji count by the emoji per page and rounds up. For example, 45 emoji at 20 per
	 * page give 2 full pages plus a remainder of 5, so 3 pages; an empty list gives 0 pages.
	 */
	private int getPagerCount(ArrayList<Emoji> emojiList) {
		int count = 0;
		int deleteKeyCount=(mCurrentGroupIndex>0?0:1);//删除键占位
		// 按照n列x行 以及每页末尾的删除按钮计算
		int pagerEmojiCount =columns*rows-deleteKeyCount;
		int emojiCount=emojiList.size();

		int remain=emojiCount%pagerEmojiCount;
		count=emojiCount/pagerEmojiCount;

		if (remain != 0) {
			count += 1;
		}

		return count;
	}

	/**
	 * onEmojiClick and onEmojiDelete serve the default group. onCustomFaceClick receives every
	 * tap, including the last cell, when another group is current.
	 */
	public interface OnEmojiClickListener {
		void onEmojiClick(Emoji emoji);

		void onEmojiDelete();

		void onCustomFaceClick(int currentGroupIndex, Emoji emoji);
	}
	
	/**
	 * 设置表情点击接口
	 * @param listener
	 */
	public void setListener(OnEmojiClickListener listener){
		// In the default group, taps are ignored while no listener is set.
		this.listener = listener;
	}
}
