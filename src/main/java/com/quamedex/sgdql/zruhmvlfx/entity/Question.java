/*
 * Holds one quiz question with up to four option texts, a correct-answer letter and an optional
 * image address, and builds two fixed lists of twenty questions. getData returns text questions
 * with no image. getData1 returns image questions whose Question text is empty and whose img is a
 * web address. Each call creates fresh objects that are not saved, and the Type field read by
 * isSingle and isMulti is never filled by the constructor.
 */
package com.quamedex.sgdql.zruhmvlfx.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport lets instances be saved and queried through LitePal; fields are public,
 * so they are read directly as well as through the few accessors below.
 */
public class Question extends LitePalSupport{

    /**
     * Identifier passed to the constructor; in getData it equals list index plus one, in getData1
     * it does not.
     */
    public int ID;
    /**
     * Left at 0 by the constructor, so isSingle and isMulti both return false until some code
     * assigns 2 or 3.
     */
    public int Type;//2单选 3多选
    /**
     * Empty string in every getData entry and a web address in every getData1 entry.
     */
    public String img;
    /**
     * Shares its name with the class, so inside the constructor a bare Question refers to this
     * field, not the type.
     */
    public String Question;
    /**
     * isJudge looks only at An3 and An4, so a two-option question is expected to leave those two
     * null or empty.
     */
    public String An1;
    public String An2;
    public String An3;
    public String An4;
    /**
     * Correct option as a single letter; every entry in both lists uses one of A, B, C or D.
     */
    public String AnswerTrue;

    /**
     * Copies each argument into the matching field; Type is not a parameter and keeps its default
     * 0.
     */
    public Question(int ID, String img,String question, String an1, String an2, String an3, String an4,String answerTrue) {
        this.ID = ID;
        this.img = img;
        Question = question;
        An1 = an1;
        An2 = an2;
        An3 = an3;
        An4 = an4;
        AnswerTrue = answerTrue;
    }



    /**
     * Builds a new list of twenty text questions, IDs 1 to 20 in order, each with an empty img and
     * all four options filled, so isJudge is false for every one.
     */
    public static List<Question> getData() {
        List<Question> datas = new ArrayList<>();
        // Trace: question1 gets ID 1, an empty img, four option texts and AnswerTrue B; the next
        // line appends it, so list index 0 holds ID 1.
        Question question1 = new Question(1, "", "《来自星星的你》属于哪种类型？", "家庭剧", "浪漫喜剧", "悬疑剧", "历史剧", "B");
        datas.add(question1);
        Question question2 = new Question(2, "", "韩剧《鬼怪》的主要类型是什么？", "青春校园剧 ", "奇幻爱情剧", "家庭伦理剧", "职场剧", "B");
        datas.add(question2);
        Question question3 = new Question(3, "", "《继承者们》的主要类型是什么？", "青春偶像剧", "家庭伦理剧", "家庭伦理剧", "古装历史剧","A");
        datas.add(question3);
        Question question4 = new Question(4, "", "《梨泰院Class》属于哪种类型的韩剧？", "励志创业剧", "浪漫爱情剧", " 悬疑惊悚剧", "家庭喜剧","A");
        datas.add(question4);
        Question question5 = new Question(5, "", "《太阳的后裔》是哪种类型的韩剧？", "军事爱情剧", "古装宫廷剧", "校园青春剧", "科幻冒险剧","A");
        datas.add(question5);
        Question question6 = new Question(6, "", "韩剧《顶楼》属于哪种类型？", "家庭伦理剧", "校园青春剧", "悬疑惊悚剧", "职场励志剧","A");
        datas.add(question6);
        Question question7 = new Question(7, "", "《机智医生生活》的主要类型是什么？", "医疗剧", "古装历史剧古装历史剧", "科幻冒险剧", "浪漫爱情剧","A");
        datas.add(question7);
        Question question8 = new Question(8, "", "韩剧《鱿鱼游戏》属于哪种类型？", "奇幻剧", "悬疑惊悚剧", "青春校园剧", "家庭喜剧","B");
        datas.add(question8);
        Question question9 = new Question(9, "", "《天空之城》是哪种类型的韩剧？", "教育题材剧", "浪漫喜剧", "古装宫廷剧", "科幻冒险剧","A");
        datas.add(question9);
        Question question10 = new Question(10, "", "韩剧《蓝色大海的传说》的主要类型是什么？", "奇幻爱情剧", "家庭伦理剧", "职场励志剧", "悬疑推理剧","A");
        datas.add(question10);
        Question question11 = new Question(11, "", "《王国》的主要类型是什么？", "古装历史剧", "奇幻惊悚剧", "浪漫喜剧", "家庭伦理剧","B");
        datas.add(question11);
        Question question12 = new Question(12, "", "《信号》属于哪种类型的韩剧？", "悬疑推理剧", "浪漫爱情剧", "家庭喜剧", "科幻冒险剧","A");
        datas.add(question12);
        Question question13 = new Question(13, "", "《秘密森林》的主要类型是什么？", "犯罪悬疑剧", "浪漫爱情剧", "家庭伦理剧", "古装历史剧","A");
        datas.add(question13);
        Question question14 = new Question(14, "", "《我的大叔》是哪种类型的韩剧？", "治愈系情感剧", "科幻冒险剧", "青春校园剧", "家庭伦理剧","A");
        datas.add(question14);
        Question question15 = new Question(15, "", "韩剧《德鲁纳酒店》的主要类型是什么？", "奇幻爱情剧", "家庭伦理剧", "家庭伦理剧", "职场励志剧","A");
        datas.add(question15);
        Question question16 = new Question(16, "", "韩剧《搞笑一家人》（又称《无法阻挡的High Kick》）属于哪种幽默类型？", " 家庭情景喜剧", "浪漫爱情喜剧", "职场幽默剧", "荒诞喜剧","A");
        datas.add(question16);
        Question question17 = new Question(17, "", "《大长今》中虽然以历史为背景，但其中也不乏幽默元素，这些幽默更偏向于哪种类型？", "讽刺幽默", "荒诞夸张", "温情幽默", "黑色幽默","C");
        datas.add(question17);
        Question question18 = new Question(18, "", "《请回答1988》中的幽默主要来源于？", "夸张的演技", "真实的生活细节", "奇幻设定", "刻意的笑料堆砌","B");
        datas.add(question18);
        Question question19 = new Question(19, "", "《加油吧威基基》这部韩剧属于哪种幽默类型？", "荒诞喜剧", "励志喜剧", "浪漫爱情喜剧", "职场幽默剧","A");
        datas.add(question19);
        Question question20 = new Question(20, "", "韩剧《心里的声音》改编自同名漫画，其幽默风格更倾向于？", "现实讽刺", "无厘头搞笑", "温情脉脉", "深度哲理","B");
        datas.add(question20);
        return datas;
    }

    /**
     * Builds a new list of twenty image questions with empty Question text; IDs run 5 to 9, then 1
     * to 4, then 10 to 20, so for indexes 0 to 8 the ID is not index plus one.
     */
    public static List<Question> getData1() {
        List<Question> mDatas = new ArrayList<>();
        Question question1 = new Question(5, "https://i0.hdslb.com/bfs/archive/ee558000265b39a5362640976f7f7e5dde30c9f3.jpg", "", "《酒店之王》", "《孤单又灿烂的神：鬼怪》", "《德鲁纳酒店》", "《蓝色大海的传说》", "C");
        mDatas.add(question1);
        Question question2 = new Question(6, "https://i1.hdslb.com/bfs/archive/deea77a4d418e79356df79b720af7d6d3d82ea69.jpg", "", "《秘密森林》", "《隧道》", "《信号》", "《365：逆转命运的1年》", "C");
        mDatas.add(question2);
        Question question3 = new Question(7, "https://wx1.sinaimg.cn/mw1024/98f099c8ly4h0gg2tko9pj20u00iy0w3.jpg", "", "《加油吧威基基》", "《梨泰院Class》", "《浪漫医生金师傅》", "《我的大叔》", "B");
        mDatas.add(question3);
        Question question4 = new Question(8, "https://img1.baidu.com/it/u=2197087254,490466566&fm=253&fmt=auto&app=120&f=JPEG?w=1280&h=800", "", "《触及真心》", "《爱的迫降》", "《蓝色大海的传说》", "《浪漫满屋》", "B");
        mDatas.add(question4);
        Question question5 = new Question(9, "https://i0.hdslb.com/bfs/archive/3a40524307d8d2de60b1c6100006444a8ac5adc7.png", "", "《我的女孩》", "《浪漫满屋》", "《豪杰春香》", "《冬日恋歌》", "B");
        mDatas.add(question5);
        // Index 5 of this list holds ID 1, so indexing the list with ID minus one would pick the
        // wrong entry here.
        Question question6 = new Question(1, "https://img2.baidu.com/it/u=2403198341,1567095136&fm=253&fmt=auto?w=1422&h=800", "", "《城市猎人》", "《太阳的后裔》", "《云画的月光》", "《匹诺曹》", "B");
        mDatas.add(question6);
        Question question7 = new Question(2, "https://pic4.zhimg.com/v2-72e0a9773225ae9dcfe37fac3e00115f_r.jpg", "", "《W-两个世界》", "《秘密花园》", "《信号》", "《鬼怪》", "D");
        mDatas.add(question7);
        Question question8 = new Question(3, "https://pic.rmb.bdstatic.com/bjh/cms/240112/82d24446e5b83763700bc2f9aca7597c_1705024620.3344_272.jpeg", "", "《冬季恋歌》", "《夏日香气》", "《蓝色生死恋》", "《春日华尔兹》", "C");
        mDatas.add(question8);
        Question question9 = new Question(4, "https://img0.baidu.com/it/u=1297584204,4062979901&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500", "", "《太阳的后裔》", "《继承者们》", "《来自星星的你》", "《鬼怪》", "C");
        mDatas.add(question9);
        Question question10 = new Question(10, "https://i2.hdslb.com/bfs/archive/fff1cf4b9627437aecad1fb8344dc4142e86cebd.jpg", "", "《天空之城》", "《顶楼》", "《皇后的品格》", "《夫妻的世界》", "B");
        mDatas.add(question10);
        Question question11 = new Question(11, "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg3.doubanio.com%2Fview%2Fphoto%2Fl%2Fpublic%2Fp2494927052.jpg&refer=http%3A%2F%2Fimg3.doubanio.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1727946597&t=8c82d2cd47586b3056fe2b8659632e53", "", "《蓝色大海的传说》", "《孤单又灿烂的神：鬼怪》", "《河伯的新娘2017》", "《W-两个世界》", "C");
        mDatas.add(question11);
        Question question12 = new Question(12, "https://i0.hdslb.com/bfs/archive/26f016dac0c9640e3e8317c862a39670cd048849.jpg", "", "《学校2015》", "《奶酪陷阱》", "《举重妖精金福珠》", "《金秘书为何那样》", "B");
        mDatas.add(question12);
        Question question13 = new Question(13, "https://i1.hdslb.com/bfs/archive/a94589b6c29416e5d930b50f77206fc9dd7a656e.jpg", "", "《来自星星的你》", "《虽然是精神病但没关系》", "《德鲁纳酒店》", "《触及真心》", "B");
        mDatas.add(question13);
        Question question14 = new Question(14, "https://pic.rmb.bdstatic.com/bjh/news/fefbc31d3dc3f67adcb39d7472ab2829.png", "", "《信号》", "《我的大叔》", "《未生》", "《秘密森林》", "B");
        mDatas.add(question14);
        Question question15 = new Question(15, "https://i2.hexun.com/2020-03-16/200637768.jpg", "", "《甜蜜家园》", "《鱿鱼游戏》", "《王国》", "《地狱公使》", "C");
        mDatas.add(question15);
        Question question16 = new Question(16, "https://img0.baidu.com/it/u=2721359315,3742699726&fm=253&fmt=auto&app=138&f=JPEG?w=750&h=500", "", "《太阳的后裔》", "《文森佐》", "《阿斯达年代记》", "《黑道律师文森佐》", "B");
        mDatas.add(question16);
        Question question17 = new Question(17, "https://p1.itc.cn/q_70/images03/20220822/ec0286433d4a4ba2bafd9b14e7d596cf.jpeg", "", "《金秘书为何那样》", "《社内相亲》", "《触及真心》", "《浪漫医生金师傅》", "B");
        mDatas.add(question17);
        Question question18 = new Question(18, "https://i1.hdslb.com/bfs/archive/2ecb05da9561a9649ba8fc906a0a32358c84fd23.jpg", "", "《秘密森林》", "《恶之花》", "《信号》", "《囚犯医生》", "B");
        mDatas.add(question18);
        Question question19 = new Question(19, "https://i2.hdslb.com/bfs/archive/b95c573fd10f42bfc92c9eebf97e4bd5b4179dc0.jpg", "", "《步步惊心：丽》", "《绿豆传》", "《百日的郎君》", "《云画的月光》", "C");
        mDatas.add(question19);
        Question question20 = new Question(20, "https://i1.hdslb.com/bfs/archive/99c187b21b1c2ae9b7f3a2b49f56a371a442b10a.png", "", "《王国》", "《甜蜜家园》", "《鱿鱼游戏》", "《地狱公使》", "B");
        mDatas.add(question20);
        return mDatas;
    }
    /**
     * Returns the stored letter as is, whatever was last set.
     */
    public String getAnswerTrue() {
        return AnswerTrue;
    }

    /**
     * Accepts any string, including null, with no check against the option letters.
     */
    public void setAnswerTrue(String answerTrue) {
        AnswerTrue = answerTrue;
    }

    /**
     * True only when both An3 and An4 are null or zero-length, since TextUtils.isEmpty treats both
     * as empty; a value of a single space still counts as text and gives false.
     */
    public boolean isJudge() {
        return TextUtils.isEmpty(An3) && TextUtils.isEmpty(An4);
    }

    /**
     * Compares Type with 2; because the constructor leaves Type at 0, objects straight from
     * getData or getData1 return false here.
     */
    public boolean isSingle() {
        return 2 ==  Type;
    }

    /**
     * Compares Type with 3; like isSingle it is false for freshly built list objects, and since
     * Type holds one value a question can never be both single and multi.
     */
    public boolean isMulti() {
        return 3 ==  Type;
    }


}
