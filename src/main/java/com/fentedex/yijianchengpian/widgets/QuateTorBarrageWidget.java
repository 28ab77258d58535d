/*
 * Holds a fixed set of sample user comments and a message-driven cycle that steps from start to
 * transmit to end. The constructor fills four lists of CommentEntity and keeps them in
 * commentGroups. Layout records the view height, which the private row picker uses to turn a
 * random row number into a Y offset. Row count, repeat, animation time and emit intervals are
 * stored in public fields, and the row and interval setters drop non-positive values. At the end
 * step the handler restarts the transmit step only while repeat is on and loopCount is non-zero.
 */
package com.fentedex.yijianchengpian.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.fentedex.baselib.entities.CommentEntity;

import java.util.ArrayList;
import java.util.List;

public class QuateTorBarrageWidget extends FrameLayout {

    /**
     * Used as the log tag when the handler reaches the end step.
     */
    public String logTag = "QuateTorBarrageWidget";

    public static final int STATE_IDLE = 0; //空闲状态
    /**
     * Divides viewHeight in getItemRandomY, so it must stay positive. The setter enforces this,
     * but the field is public and can be written directly.
     */
    public int displayLines = 10; //弹幕显示的行数
    public boolean repeat = true;  //是否重复
    public long animationTime = 6000; //动画持续时间
    public long minIntervalTime = 1000; //QuateTorBarrageItemView发射的最小间隔时间
    public long maxIntervalTime = 3000; //QuateTorBarrageItemView发射的最大间隔时间
    /**
     * Stays 0 until the first layout pass, so every Y offset computed before then is 0.
     */
    public int viewHeight;  //控件的高度
    /**
     * Starts at -1, which can never equal a row in 1..displayLines, so the first pick accepts any
     * row.
     */
    public int lastRandomIndex = -1; //上一次随机产生的行号，用以防止相邻两次随机到相同的行号
    /**
     * Read and cleared only by the end step of the handler in this class. Something else must set
     * it non-zero for a repeat to happen.
     */
    public int loopCount;   //循环的次数
    /**
     * Raw list whose elements are the four List<CommentEntity> groups, in the order the
     * constructor adds them.
     */
    public ArrayList commentGroups;  //保存数据集合
    /**
     * These codes travel as Message.what. Each step posts the next code with no delay, so start,
     * transmit and end run back to back on the handler's queue.
     */
    private final static int CODE_START = 1000; //开始
    private final static int CODE_TRANSMIT = 1001;  //发射
    private final static int CODE_END = 1002;  //结束
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the widget. The
     * anonymous subclass reads and writes the widget's repeat, loopCount and logTag fields
     * directly.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // A start message leads to transmit, and transmit leads to end. The only branch is at
            // the end step, so the cycle stops there unless that branch posts transmit again.
            switch (msg.what) {
                case CODE_START:
                    handler.sendEmptyMessage(CODE_TRANSMIT);
                    break;
                case CODE_TRANSMIT:
                    handler.sendEmptyMessage(CODE_END);
                    break;
                case CODE_END:
                    Log.d(logTag, "CODE_END");
                    // Clearing loopCount before reposting means one non-zero value buys exactly
                    // one extra transmit/end round. For example, loopCount 3 with repeat true
                    // gives one more pass, and the next end step then sees 0 and stops.
                    if (repeat && loopCount != 0) {
                        loopCount = 0;
                        handler.sendEmptyMessage(CODE_TRANSMIT);//重新来过
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Only builds the data. The lists are filled in code, so every instance starts with the same
     * 27 comments. No message is posted here, so the cycle only begins when something sends the
     * start code.
     */
    public QuateTorBarrageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Group 1 receives comments 1 to 9 and groups 2, 3 and 4 receive six each. Some author
        // names and avatar strings are reused across entries, so they cannot identify a single
        // comment.
        List<CommentEntity> commentGroup1 = new ArrayList<>();
        List<CommentEntity> commentGroup2 = new ArrayList<>();
        List<CommentEntity> commentGroup3 = new ArrayList<>();
        List<CommentEntity> commentGroup4 = new ArrayList<>();

        commentGroups = new ArrayList<>();
        String avatar1 = "https://avatars.example/u/1.png";
        CommentEntity comment1 = new CommentEntity(avatar1, "晨光微凉", "我用这款App作的视频赚了几千块，这一键生成视频的功能太赞了！");
        commentGroup1.add(comment1);
        CommentEntity comment2 = new CommentEntity(avatar1, "晨光微凉", "一键成片功能节省了大量时间，效果丝毫不打折扣，视频做出来简直完美！");
        commentGroup1.add(comment2);
        String avatar2 = "https://avatars.example/u/2.png";
        String name2= "山间清风";
        CommentEntity comment3 = new CommentEntity(avatar2, name2, "我把这App做出的视频发布到其他平台，每次都能收获好多赞！");
        commentGroup1.add(comment3);
        String avatar3 = "https://avatars.example/u/3.png";
        String name3= "小圆子";
        CommentEntity comment4 = new CommentEntity(avatar3, name3, "一键成片功能真的是福音，视频制作过程简单快捷，效果却非常好。");
        commentGroup1.add(comment4);

        String avatar4 = "https://avatars.example/u/4.png";
        String name4= "木头大叔";
        CommentEntity comment5 = new CommentEntity(avatar4, name4, "这一键成片的功能也太强大了，剧本、分镜、剪辑点两下就能搞定！");
        commentGroup1.add(comment5);

        String avatar6 = "https://avatars.example/u/5.png";
        String name6= "北坡老林";
        CommentEntity comment6 = new CommentEntity(avatar6, name6, "这App只要两步剧本、脚本、剪辑都做好了，关键出来的视频还挺精致");
        commentGroup1.add(comment6);

        String avatar7 = "https://avatars.example/u/6.png";
        String name7= "星河漫步";
        CommentEntity comment7 = new CommentEntity(avatar7, name7, "一键成片的功能太强大了，操作简单，视频效果却一点都不马虎。");
        commentGroup1.add(comment7);

        String avatar8= "https://avatars.example/u/7.png";
        String name8= "云端白鹭";
        CommentEntity comment8 = new CommentEntity(avatar8, name8, "一键生成太给力了，剧本、分镜和剪辑全搞定，简直就是神器！");
        commentGroup1.add(comment8);

        String avatar9= "https://avatars.example/u/8.png";
        String name9= "KTPX";
        CommentEntity comment9 = new CommentEntity(avatar9, name9, "一键生成功能让我几步操作就能得到满意的成品，真的很赞。");
        commentGroup1.add(comment9);

        String avatar10 = "https://avatars.example/u/9.png";
        String name10= "清茶一盏";
        CommentEntity comment10 = new CommentEntity(avatar10, name10, "成了会员以后，文生图可以无限用。生成速度也不慢，图片质量也不错。");
        commentGroup2.add(comment10);

        String avatar11= "https://avatars.example/u/10.png";
        String name11= "林晓舟";
        CommentEntity comment11 = new CommentEntity(avatar11, name11, "一键成片的文生图功能不仅简单易用，生成的图片还特别精美");
        commentGroup2.add(comment11);

        String avatar12= "https://pic.imeitou.com/uploads/allimg/230201/7-230201162541.jpg";
        String name12= "鹿鸣77";
        CommentEntity comment12 = new CommentEntity(avatar12, name12, "再也不用为找不到合适的图片而烦恼了。这款APP生成图片速度快质量还好");
        commentGroup2.add(comment12);

        String avatar13= "https://p6.itc.cn/images01/20220326/e792833cd51e4527b652818658014e11.jpeg";
        String name13= "溪畔听雨";
        CommentEntity comment13 = new CommentEntity(avatar13, name13, "文生图里能选的风格真不少，漫画、人像、风景等等，应有尽有。");
        commentGroup2.add(comment13);

        String avatar14 = "https://img0.baidu.com/it/u=3497464416,3063250441&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500";
        String name14= "半夏时光";
        CommentEntity comment14 = new CommentEntity(avatar14, name14, "一键成片绝对值得冲！文生图功能操作简单，效果还非常惊艳！");
        commentGroup2.add(comment14);

        String avatar15= "https://nimg.ws.126.net/?url=https://dingyue.ws.126.net/2021/1105/12aaa180j00r22hqh0022c000j600j6c.jpg&thumbnail=650x2147483647&quality=80&type=jpg";
        String name15= "湖畔小橙";
        CommentEntity comment15 = new CommentEntity(avatar15, name15, "简直不敢相信这么简单的操作能生成这么漂亮的图片！");
        commentGroup2.add(comment15);

        String avatar16 = "https://img1.baidu.com/it/u=4106760685,2496061344&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=800";
        String name16= "自在";
        CommentEntity comment16 = new CommentEntity(avatar16, name16, "里面的聊一聊功能，不懂的事情问问他，立马就能得到答案，什么问题都行");
        commentGroup3.add(comment16);

        String avatar17 = "https://b0.bdstatic.com/24d7c97002d0aad0f1640675447771bc.jpg@h_1280";
        String name17= "晚风轻拂";
        CommentEntity comment17 = new CommentEntity(avatar17, name17, "一键成片的穿搭文案写得真好，每次都能给我新的搭配灵感！");
        commentGroup3.add(comment17);

        String avatar18 = "https://p9.itc.cn/q_70/images03/20211210/f133c3bb9ada416b8a7a73e37eeffd8b.jpeg";
        String name18= "自在";
        CommentEntity comment18 = new CommentEntity(avatar18, name18, "这App的智能化程度真高，不仅能帮我写文案，还能提供创意建议。");
        commentGroup3.add(comment18);

        String avatar19 = "https://p3.itc.cn/q_70/images03/20230116/96dfb5add96248faa9be5cf01a6f7bfc.jpeg";
        String name19= "晚风轻拂";
        CommentEntity comment19 = new CommentEntity(avatar19, name19, "聊天功能太赞了，无论是天文地理还是科学常识，它都能和我聊得不亦乐乎。");
        commentGroup3.add(comment19);

        String avatar20 = "https://p6.itc.cn/q_70/images03/20200712/517b324083604c788b94821d076b9938.jpeg";
        String name20= "晚风轻拂";
        CommentEntity comment20 = new CommentEntity(avatar20, name20, "自从有了一键成片，我的生活变得更加丰富多彩，感谢它给我带来的乐趣！");
        commentGroup3.add(comment20);

        String avatar21 = "https://img0.baidu.com/it/u=3497464416,3063250441&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500";
        String name21= "晚风轻拂";
        CommentEntity comment21 = new CommentEntity(avatar21, name21, "这款App真的太实用了，不仅功能强大，操作还很简单，非常适合我这种小白使用。");
        commentGroup3.add(comment21);

        String avatar22 = "https://inews.gtimg.com/newsapp_match/0/10618312441/0";
        String name22= "月下书生";
        CommentEntity comment22 = new CommentEntity(avatar22, name22, "一键成片真是我的工作小助手，撰写方案和年终报告得心应手，效率翻倍！");
        commentGroup4.add(comment22);

        String avatar23= "https://p9.itc.cn/q_70/images03/20211210/f133c3bb9ada416b8a7a73e37eeffd8b.jpeg";
        String name23= "田园小憩";
        CommentEntity comment23 = new CommentEntity(avatar23, name23, "这款App太神奇了，不仅能帮我写小红书笔记，还能生成爆款标题！");
        commentGroup4.add(comment23);

        String avatar24= "https://p9.itc.cn/q_70/images03/20200729/cf159aec2d5e4715a87d5e3c2edc2f4c.jpeg";
        String name24= "秋水长";
        CommentEntity comment24 = new CommentEntity(avatar24, name24, "这个App的探店美食文案总能精准捕捉食物的特色，吸引大批粉丝。");
        commentGroup4.add(comment24);

        String avatar25= "https://p6.itc.cn/q_70/images03/20200712/517b324083604c788b94821d076b9938.jpeg";
        String name25= "青柠檬";
        CommentEntity comment25 = new CommentEntity(avatar25, name25, "这款App的年终报告功能真是省时省力，内容全面，逻辑清晰。");
        commentGroup4.add(comment25);

        String avatar26= "https://img0.baidu.com/it/u=3867164948,1482387724&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500";
        String name26= "陈思远";
        CommentEntity comment26 = new CommentEntity(avatar26, name26, "自从用了一键成片，我的工作效率大大提高，再也不用熬夜赶稿了！");
        commentGroup4.add(comment26);

        String avatar27= "https://p3.itc.cn/q_70/images03/20230116/96dfb5add96248faa9be5cf01a6f7bfc.jpeg";
        String name27= "雪落无声";
        CommentEntity comment27 = new CommentEntity(avatar27, name27, "一键成片的文案风格多变，总能满足我的不同需求。");
        commentGroup4.add(comment27);

        // Adding the groups in this order fixes their indices 0 to 3 within commentGroups.
        commentGroups.add(commentGroup1);
        commentGroups.add(commentGroup2);
        commentGroups.add(commentGroup3);
        commentGroups.add(commentGroup4);
    }

    /*
     * 生成一个随机的Y线坐标
     *
     * @return 一个随机的Y坐标
     */
    private float getItemRandomY() {
        // With more than one row, seeding randomIndex with lastRandomIndex forces the loop below
        // to run at least once. With one row, the result is always row 1, and the no-repeat rule
        // is skipped because it could never be met.
        int randomIndex = displayLines > 1 ? lastRandomIndex : 1;

        if (displayLines > 1) { //相邻间不重复
            while (randomIndex == lastRandomIndex) //相等就重新生成
                randomIndex = (int) (Math.random() * displayLines + 1); //生成过程 [0,displayLines)->[1,displayLines+1)-> (0,displayLines]
        }
        // The pick is remembered so the next call avoids it. The loop therefore never returns the
        // same row twice in a row when displayLines is at least 2.
        lastRandomIndex = randomIndex;
        // Row 1 maps to the top edge. For example, viewHeight 1000, displayLines 10 and
        // randomIndex 4 give 1000 / 10 * 3 = 300.0. The highest row, 10, gives 900.0, so no offset
        // reaches viewHeight.
        return (float) (viewHeight * 1.0 / displayLines * (randomIndex - 1));  //直线式计算
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The parent lays out the children first. The height is then cached for getItemRandomY,
        // and it follows size changes on every later layout pass.
        super.onLayout(changed, left, top, right, bottom);
        getWidth();
        viewHeight = getHeight();
    }


    public int getDisplayLines() {
        return displayLines;
    }

    /**
     * 设置弹幕显示行数
     *
     * @param displayLines 显示的行数
     */
    public void setDisplayLines(int displayLines) {
        // Zero or negative values are ignored so the divisor in getItemRandomY stays positive, and
        // the previous row count stays in effect.
        if (displayLines <= 0) return;
        this.displayLines = displayLines;
    }


    /**
     * Read only at the end step, so a change affects the next time the cycle finishes, not a step
     * already queued.
     */
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public long getAnimationTime() {
        return animationTime;
    }

    /**
     * Accepted as given, with no range check, unlike the row and interval setters.
     */
    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    public long getMinIntervalTime() {
        return minIntervalTime;
    }

    public void setMinIntervalTime(long minIntervalTime) {
        // Non-positive values are dropped and the old minimum is kept. The value is not compared
        // with maxIntervalTime.
        if (minIntervalTime <= 0) return;
        this.minIntervalTime = minIntervalTime;
    }

    public long getMaxIntervalTime() {
        return maxIntervalTime;
    }

    public void setMaxIntervalTime(long maxIntervalTime) {
        // Non-positive values are dropped and the old maximum is kept. Like the minimum, this is
        // checked on its own.
        if (maxIntervalTime <= 0) return;
        this.maxIntervalTime = maxIntervalTime;
    }
}
