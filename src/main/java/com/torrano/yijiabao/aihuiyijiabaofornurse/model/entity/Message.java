/*
 * Message templates are fetched, saved and pushed through RxJava 1 Observables built on Retrofit
 * calls, and the results are cached as Gson JSON in two SharedPreferences files. The type-keyed
 * file holds department templates and is written by getMessage and editMessageModule. The file
 * keyed by type plus patient number holds per-patient copies and is written only by
 * getPushMessage. saveMessage and pushMessage read that per-patient cache to pick the id they
 * send, so a patient's template should be fetched with getPushMessage first or the id goes out as
 * null. Two static maps give each type code a display title and a built-in default text.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.DataList;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each instance is a Gson-mapped entity: lists from the server are deserialized into it, and it is
 * serialized back to JSON for the preference caches.
 */
public class Message extends BaseObject {

    
    /**
     * Server-side id; the static methods read it from the cached copy and send it back, or send
     * null when there is no cached copy or it has no id.
     */
    private String id;
    //推送消息模块
    public static final String KEY_MESSAGE_PREF = "KEY_MESSAGE_PREF";
    //推送病人信息的保存
    public static final String KEY_MESSAGE_PATIENT_PREF = "KEY_MESSAGE_PATIENT_PREF";

    //提示
    public static final String ACTION_SAVE = "action_save";
    public static final String ACTION_PUSH = "action_push";

    //提示文案
    public static final String TYPE_BED_NOTICE = "44";//使用须知
    /**
     * These type codes are sent to the server as the type parameter, key both static maps, and
     * form the preference keys, either alone or followed by the patient number.
     */
    public static final String TYPE_BEFORE_OPERATION = "25";//术前须知
    public static final String TYPE_IN_HOSPITAL = "43";//入院通知单
    public static final String TYPE_LEAVE_HOSPITAL = "26";//出院通知

    /**
     * Of these state codes, only STATE_NO_SEND is passed by the methods below, pushMessage
     * included; it sends its notify call as a separate request.
     */
    public static final String STATE_NO_SEND = "28";//未发送
    public static final String STATE_SEND_ING = "29";//发送中
    public static final String STATE_SEND_SUCCESS = "30";//发送成功
    public static final String STATE_SEND_FAIL = "31";//发送失败
    private String title;
    private String content;
    private String remark;
    private String type;
    private String nurseId; //发送者的工号

    //存放类型和文案对应的关系
    public static Map<String,String> keyValueMap;
    /**
     * Maps each type code to its built-in default text; it is filled with the same four keys as
     * keyValueMap.
     */
    public static Map<String,String> keyContentMap;
    
    //下面的变量用于推送
    private String suffererNo;
    /**
     * These push fields are filled only by Gson or their setters; none of the static methods read
     * them.
     */
    private String sendState;
    private String sendDate;

    static {
        // At class initialization both static maps are still null, so each check passes and each
        // map is filled once.
        if (keyValueMap == null) {
            keyValueMap = new HashMap<>();
            keyValueMap.put(Message.TYPE_BED_NOTICE, "病床使用须知");
            keyValueMap.put(Message.TYPE_BEFORE_OPERATION, "术前须知");
            keyValueMap.put(Message.TYPE_IN_HOSPITAL, "入院告知单");
            keyValueMap.put(Message.TYPE_LEAVE_HOSPITAL, "出院告知单");
        }
        if(keyContentMap == null){
            keyContentMap = new HashMap<>();
            // Default content for TYPE_BED_NOTICE; the other three texts below are stored the same
            // way under their own type codes.
            String bedText= "1.冠心病 是冠状动脉粥样硬化性心脏病。指冠状动脉粥样硬化，使用血管腔狭窄、阻塞，导致心肌缺血、缺氧，甚至坏死而引起的心脏病，简称冠心病，亦称缺血性心脏病。\n" +
                    "2.冠心病临床表现：以活动后胸闷、胸痛为主。\n" +
                    "3.争取尽早判断病人病情，及时治疗。\n" +
                    "4.治疗方法：药物治疗、介入治疗、冠脉搭桥。\n" +
                    "预防与保健\n" +
                    "1.膳食：摄入低热量、低脂、低胆固醇、低盐、高纤维素饮食，避免饱餐，每日食盐量3-5克（一啤酒瓶盖为4克）；脂肪摄入量不超过总热量的30%，胆固醇每天不超过500mg（一个鸡蛋中的胆固醇接近于300毫克，最好不吃蛋黄和动物内脏）；戒烟、酒；多食纤维素丰富的食物，保持大便通畅；心动过缓的病人避免排便时屏气，以免迷走神经兴奋而加重心动过缓。肥胖者控制体重，使体重指数控制在24以下，体重指数=体重（公斤）/身高（米）\u00B2。\n" +
                    "2.起居：避免劳累、情绪激动、受寒、吸烟等诱发心绞痛的因素。冲凉不宜在饱餐后或饥饿时进行，水温勿过冷过热，时间不宜过长，应让家属知道，门不要上锁，以防发生意外。\n" +
                    "3.运动：参加适当的体力劳动和锻炼，最大活动量以不引起胸闷、胸痛、心慌等症状为度。\n" +
                    "4.心理：情绪要稳定、平和、开朗，切记发怒、急躁而导致病情加重。可参与娱乐康复活动如园艺、钓鱼、书画、弹琴、赏月等活动。\n" +
                    "5.自我检测：学会自测血压、脉搏的方法，每日测量并记录。\n" +
                    "6.服药：严格尊医嘱服药，不随意减量、停药或撤换药物，如有不适及时就诊。\n" +
                    "7.自救：在家中，硝酸甘油放在易取之处，用后放回原处；外出时随身携带硝酸甘油以应急，家人也应该知道药物的位置，以便能及时找到。如胸闷立即卧床休息，且舌下含服一片硝酸甘油。\n" +
                    "8.就医：如胸闷发作比以往频繁，程度加重，服用硝酸甘油不易缓解，伴出冷汗等，应立即由家人护送到医院就诊，警惕心肌梗死的发生。\n" +
                    "9.有晕厥史的病人避免从事驾驶、高空作业等有危险的工作：有头晕、黑朦时立即平卧，以免晕厥发作时摔伤。\n";
            keyContentMap.put(TYPE_BED_NOTICE,bedText);

            String operationText="1.抗高血压药\n" +
                    "人的血压在一天24小时中，9：00-11：00时、16：00-18：00时最高，从18：00时起开始缓慢下降至次日凌晨2：00-3：00时最低。所以出血性中风多发生于白天，而缺血性中风多发生于夜间。轻度高血压患者切忌在晚上入睡前服药，中重度高血压患者也只能服白天用量的1/3，这是因为夜间为生理性低血压，服药使血压降低，从而导致脑动脉供血不足，在脑动脉硬化的基础上形成脑血栓。\n" +
                    "1天服用1次的降压药（包括控缓释制剂）多在7：00时给药。一天服用2次的降压药，以上午7：00时和下午14：00时两次服药为为宜，使药物作用达峰时间正好与血压波动的两个高峰期吻合。α—受体阻滞剂（如特拉唑嗪、多拉唑嗪）因慧引起体位性低血压，故常在睡前给药\n" +
                    "2.抗心绞痛药\n" +
                    "心绞痛发作的昼夜节律高峰为上午6：00-12：00时，而治疗心绞痛药物的疗效也存在昼夜节律性。\n" +
                    "钙拮抗剂、硝酸酯类、β受体阻滞剂在上午使用，可明显扩张冠状动脉，改善心肌缺血，下午服用的作用强度不如前者。所以心绞痛患者最好早晨醒来马上服用抗心绞痛药。由于氨氯地平、莱诺普利起效平缓，其血药达峰时间分别需6-12小时和7小时，若在临睡前给药，可使血药峰值出现在凌晨。 \n" +
                    "3.强心苷类药\n" +
                    "心力患者对洋地黄、地高辛和毛花甙C等强心甙类药物的敏感性以凌晨4:00时左右最高。此时用药效果比其他时间给药增强40倍。若按常规剂量使用极易中毒，所以这个时间给予心苷类药物一定要考虑药物的剂量和毒副反应。地高辛于8：00-10：00时服用，血峰浓度稍低，所以上午服用地高辛不但能增强疗效，而且能减低其毒性作用。\n" +
                    "4.他汀类药\n" +
                    "该类药物通过抑制羟甲基戊二酰辅酶a（HMG-COA)还原酶，而阻碍肝内胆固醇的合成，同时还可增强干细胞膜低密度脂蛋白受体的表达，使血清胆固醇及低密度脂蛋白胆固醇浓度降低。由于胆固醇主要在夜间合成，所以晚上给药比白天给药更有效。如：辛伐他汀、氟伐他汀、阿托伐他汀钙等，采用晚间顿服比每日3次服药效果更好。\n" +
                    "5.消化系统药\n" +
                    "人体胃酸分泌从中午开始缓慢上升，至20：00时左右急剧升高，22：00时达到高峰。胃酸分泌抑制剂，包括H2受体拮抗剂（西咪替丁、雷立替丁等）、质子泵抑制剂（奥美拉唑、泮托拉唑等）全天量睡前顿服的疗法，这种疗法与分次服效果相同或更好，既方便了患者，又减少了不良反应。\n" +
                    "6.平喘药\n" +
                    "哮喘患者的通气功能具有明显的昼夜节律性，白天气道阻力最小，凌晨0：00-2：00时最大，故哮喘患者常在夜间或凌晨发病或病情恶化。而 凌晨哮喘患者对乙酰胆碱和组胺最为敏感。\n\n";
            keyContentMap.put(TYPE_BEFORE_OPERATION,operationText);

            String inHospitalText = "尊敬的患者及家属：欢迎您来本院检查治疗，为了保证您在住院期间得到精心、妥善的治疗护理，增进医患双方理解，配合遵守医院各项规章制度，确保医疗安全，在您入院之际向您做一简要介绍，并请您协助作好以下各项： \n" +
                    "1．请按病房规定时间作息，室内请勿吸烟。听收音机和录放机等请用耳机。不得使用外接电源和电器。 \n" +
                    "2．住院患者饮食，由医师依病情决定，不能擅自更改。院外送进的食品，须经医生同意方可食用。 \n" +
                    "3．住院期间不能自行邀请院外医师诊治或自行用药。原则上不外购药品，如确需外购，需事先与主管医师协商，并经管理职能部门批准。 \n" +
                    "4．患者和家属不得向医院职工馈赠钱物。 \n" +
                    "5．住院患者未经许可不应进入诊疗场所、不得自行翻阅病案及其他医疗资料。 \n" +
                    "6．办理住院手续后，服从病房床位按排，患者不得擅自离院或外宿。擅自外出者，按自动出院处理，确有重要原因必须离院者，需签署离院知情承诺书，由此而产生的一切不良后果，责任自负。 \n" +
                    "7．住院患者可携带少量必需的生活卫生用品，其他物品不得带入病房，严禁带入重要文件、危险品等。钱财等贵重物品自行妥善保管。 \n" +
                    "8．请按医院规定时间和要求探视。是否陪伴须经主管医师、护士长根据病情决定，陪伴者需开“陪伴证”，持证出入医院。 \n" +
                    "9．爱护公共财物。勿将病房用物移出病房或供他人使用，损坏公物按价赔偿。不得在病区使用酒精炉、电饭煲、电炉、电热杯、充电器等，严禁向楼下倒水、扔污物、烟头，如因此发生火险，将追究法律责任。 \n" +
                    "10．住院期间如因治疗、手术用血，需提前按规定办理用血审批手续。 \n" +
                    "11．医院欢迎提供改进工作的意见。患者如有不遵守院规或违规者，医院要给予劝阻、教育，必要时通知工作单位或请有关部门处理。 \n" +
                    "      \n      以上各项，患者及家属已阅知，并愿执行。\n";
            keyContentMap.put(TYPE_IN_HOSPITAL,inHospitalText);

            String leaveHospitalText = "亲爱的病友：\n" +
                    "您好，您在我科住院期间得到专业医疗团队对您的病情进行诊疗、治疗和护理后，现身体得到了康复，并可以出院回到您温馨的家园。现在我们把出院后对身体健康的延续护理和注意事项详细如下告知您，请详细阅读并带回家交给病友或照顾人员熟知内容\n\n" +
                    "1.准备出院：\n" +
                    "出院当天常规下午办理出院，如有提早办理出院的，会提早通知您，现请您在病房耐心等待。当通知您办理结账时，请拿上入院时预交款押金单到”住院收费处“办理。在您结过帐后，医院会给您收费单据及出院小结、诊断证明、费用清单等。如还须其他资料或复印病历请在7个工作日后到医院四楼”医务科”办理。同时请在出院时到护士站领取出院带药和X线片子及退电视遥控器，然后您可以出院了。在回家的路途中，请注意勿过累、勿受冷、受热。\n\n" +
                    "2.出院后饮食指导：\n" +
                    "应多吃易消化的、含有丰富蛋白质和维生素类食物。但注意不能吃过咸的食物，吃饭、喝水都应该干净卫生，防止出现消化不良或肠道感染，不宜吃得过饱应少量多餐，同时保持大便通畅。\n\n" +
                    "3.出院后如何服药及注意事项：\n" +
                    "凡是出院时带药回家服用的病友应按药品上黏贴的用法标签及护士的告知，按时、按量服用，切不可自己随意增减剂量。药物服完后，应到医院复查一次，以了解是否还需继续服药。服用地高辛的患者，请您于服药前数心率，如果心率小于60次/分，需暂时停服地高辛并到医院就诊\n\n\n" +
                    "4.出院后伤口的护理：\n" +
                    "拆线后，只要切口愈合好就可以擦澡了，并在复查时询问医生的意见，但不要用刺激性肥皂，不要用力摩擦伤口处皮肤，不能用水对着伤口冲洗，当你发现（胸口或腿部）伤口又红、肿、热、痛的感觉，或有流水、渗液、发烧时应尽快去医院检查是否有伤口感染发炎等。\n\n" +
                    "5.出院后活动指导：\n" +
                    "在身体条件允许的情况时，您可以每天适当增加一点活动量，（比如您可以在屋外散步、洗澡洗头，甚至可以做一点儿力所能及的家务活儿，同时保持愉快的心情等）若感到累时就休息，您的体力会逐渐锻炼增强。小儿病人家长要根据小儿具体身体情况安排活动量，不可放任不管，过度活动可增加心脏负担。胸骨的伤口约6周左右才能完全愈合，因此，6周内不宜提重东西。胸部固定带回家后可连续使用2—3个月，能减少因活动引起的疼痛不适，同时利于伤口固定生长。\n\n" +
                    "6.遇到下列情况请到医院检查：\n" +
                    "（1）胸痛而不是切口痛。（2）心律失常即自觉心跳不规则。（3）持续高热38℃以上，身体任何部位的感染。（4）出现手、脚、脸面、眼睑等持续浮肿。（5）呼吸急促、心慌、气短、咯泡沫血痰。（6）无原因的恶心、呕吐。（7）有皮下出血点、血尿、血便等出血现象。（8）突然晕厥、偏瘫、失语。（9）有其他明显不正常的症状。\n\n" +
                    "7.一般情况下请您在出院一周后来院复查，门诊挂号并到外科门诊复查。电话：xxxxxxxx\n" +
                    "您这次住院的管床医生是：\n" +
                    "出诊医生时间表如下\n\n" +
                    "请您熟记并遵循以上健康指导内容，祝您生活健康愉快\n";
            keyContentMap.put(TYPE_LEAVE_HOSPITAL,leaveHospitalText);

        }
    }

    /**
     * Leaves title, remark and the push fields null; editMessageModule uses it to build the copy
     * it caches after an edit.
     */
    public Message(String id, String content, String nurseId, String type) {
        this.id = id;
        this.content = content;
        this.nurseId = nurseId;
        this.type = type;
    }


    /**
     * 点击推送消息时获取对应病人对应模块的模板
     * @param nurseId
     * @param patientNo
     * @param type
     * @return
     */
    public static Observable<Message> getPushMessage(final String nurseId,final String type,final String patientNo){
        // Only the first element of the list is used and cached for this patient under its own
        // type. An empty or missing list emits a single null item instead of completing empty, so
        // subscribers must handle null.
        return HttpRetrofitClient.newNormalInstance().postGetMessage(HttpParamsHelper.getPatientMessageParams(nurseId,patientNo,type))
                .subscribeOn(Schedulers.io()).flatMap(new Func1<DataList<Message>, Observable<Message>>() {
                    @Override
                    public Observable<Message> call(DataList<Message> messageDataList) {
                        Observable<Message> observable = null;
                        // The size check also covers a non-empty wrapper whose data list holds no
                        // items.
                        if(!DataList.isEmpty(messageDataList)&&messageDataList.getData().size()>0){
                            Message message = messageDataList.getData().get(0);
                            // The cache key comes from the returned message's own type, not from
                            // the type argument, so a reply with a different type is stored under
                            // that key.
                            Message.setLastPatientData(message, patientNo);
                            observable = Observable.just(message);
                        }else{
                            //无任何数据 返回空的数据啊
                            observable = Observable.just(null);
                        }
                        return observable;
                    }
                });
    }


    /**
     * 保存模版在 未发送状态
     * @param content
     * @param type
     * @param nurseId
     * @param patientNo
     * @param departId
     * @return
     */
    public static Observable<Data<BaseObject>> saveMessage(String content,String type,String nurseId,String patientNo,String departId){
        //获取上次保存的结果 根据结果判断是添加还是修改
        Message lastMessage = Message.getLastPatientData(type,patientNo);
        // Example: if key "25P1" holds {"id":"12",...}, calling with type "25" and patient "P1"
        // gives id "12"; with no entry, or an entry without an id, it gives null. Neither this
        // method nor pushMessage writes the per-patient cache, so the id can only come from
        // getPushMessage.
        String id = lastMessage==null||lastMessage.getId()==null?null:lastMessage.getId();

        // The template is saved with STATE_NO_SEND; saving does not trigger a push.
        return HttpRetrofitClient.newNormalInstance().postSendMeesage(
                HttpParamsHelper.getSendMessage(id,content,type,nurseId,Message.STATE_NO_SEND,patientNo,departId))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Data<BaseObject>, Observable<Data<BaseObject>>>() {
                    @Override
                    public Observable<Data<BaseObject>> call(Data<BaseObject> baseObjectData) {
                        // Any result other than 1, or a null body, is thrown inside flatMap, so it
                        // reaches the subscriber's onError with this message.
                        if(baseObjectData == null||baseObjectData.getResult()!=1){
                            throw new RuntimeException("保存失败，请稍后重试！");
                        }
                        return Observable.just(baseObjectData);
                    }
                });
    }

    /**
     * 获取推送的结果
     * 这里的推送实现是 模板的修改 和 推送的解耦
     */
    public static Observable<Data<BaseObject>> pushMessage(String content, String type, String nurseId, String patientNo, String departId){
        //获取上次保存的结果 根据结果判断是添加还是修改
        Message lastMessage = Message.getLastPatientData(type,patientNo);
        // Same id lookup as saveMessage, on the type plus patient number key.
        String id = lastMessage==null||lastMessage.getId()==null?null:lastMessage.getId();

        // The first request is the same save call that saveMessage makes, still with
        // STATE_NO_SEND.
        return HttpRetrofitClient.newNormalInstance().postSendMeesage(
                HttpParamsHelper.getSendMessage(id,content,type,nurseId,Message.STATE_NO_SEND,patientNo,departId))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Data<BaseObject>, Observable<Data<BaseObject>>>() {
                    @Override
                    public Observable<Data<BaseObject>> call(Data<BaseObject> baseObjectData) {
                        if(baseObjectData == null||baseObjectData.getResult()!=1){
                            throw new RuntimeException("保存失败，请稍后重试！");
                        }
                        // The notify request runs only after the save returned result 1, and its
                        // reply becomes the item the next flatMap checks.
                        return HttpRetrofitClient.newNormalInstance().postSendMessageNotify(HttpParamsHelper.getSendMessageNotifyParams(patientNo,type));
                    }
                }).flatMap(new Func1<Data<BaseObject>, Observable<Data<BaseObject>>>() {//这里要链式调用 返回最后返回的结果
                    @Override
                    public Observable<Data<BaseObject>> call(Data<BaseObject> baseObjectData) {
                        // A failed notify is reported with its own push-failed message, so the
                        // subscriber can tell which step failed.
                        if(baseObjectData == null||baseObjectData.getResult()!=1){
                            throw new RuntimeException("推送失败，请稍后重试！");
                        }
                        // Only the notify reply reaches the subscriber; the save reply is dropped
                        // once it has been checked.
                        return Observable.just(baseObjectData);
                    }
                });
    }



    /**
     * 修改模块
     * @param content
     * @param type
     * @param nurseId
     * @return
     */
    public static Observable<BaseObject> editMessageModule(final String content, String type, String nurseId, String departId){
        // This reads the type-keyed department cache, not the per-patient one, which is why no
        // patient number is sent below.
        Message message = Message.getPrefData(type);
        String id = message == null || message.getId() == null ? null : message.getId();
        return HttpRetrofitClient.newNormalInstance().postEditMessageModule(
                HttpParamsHelper.getSendMessage(id,content,type,nurseId, Message.STATE_NO_SEND,null,departId))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Data<BaseObject>, Observable<BaseObject>>() {
                    @Override
                    public Observable<BaseObject> call(Data<BaseObject> baseObjectData) {
                        if(baseObjectData == null||baseObjectData.getResult()!=1){
                            throw new RuntimeException("发送失败，请检查网络后重试！");
                        }
                        //保存到sp中 记录模板更新操作
                        Message.setPrefData(new Message(Message.getPrefData(type)==null?null:
                                Message.getPrefData(type).getId(),content,nurseId,type));
                        // The subscriber receives the inner data object, not the result wrapper.
                        return Observable.just(baseObjectData.getData());
                    }
                });
    }

    /**
     * 获取模块数据
     * @param nurseId
     * @param type
     * @param departId
     * @return
     */
    public static Observable<Message> getMessage(final String nurseId, final String type, String departId){
        Message cachedMessage = Message.getPrefData(type);
        // The cached id, or null when nothing is cached, is sent along with the nurse, type and
        // department query parameters.
        String id = cachedMessage == null?null:cachedMessage.getId();
        Map<String,String> params = HttpParamsHelper.getMessageParams(id, nurseId, type, departId);

        return HttpRetrofitClient.newNormalInstance().postGetMessageModule(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DataList<Message>, Observable<Message>>() {
                    @Override
                    public Observable<Message> call(DataList<Message> messageDataList) {
                        Observable<Message> observable = null;
                        if(!DataList.isEmpty(messageDataList)&&messageDataList.getData().size() > 0){
                            int size = messageDataList.getData().size();
                            // This takes the last item, unlike getPushMessage, which takes the
                            // first: with three items it reads index 2.
                            Message message = messageDataList.getData().get(size-1);
                            // The chosen item replaces the type-keyed cache entry named by its own
                            // type, so editMessageModule then sends its id.
                            Message.setPrefData(message);
                            observable = Observable.just(message);

                        }else{
                            //无任何数据 返回空的数据啊
                            observable = Observable.just(null);
                        }
                        return observable;
                    }
                });
    }

    //设置普通模块数据
    public static void setPrefData(Message message){
        // A null message is ignored, and nothing is written.
        if(message != null){
            //更新修改完状态
            SharedPreferences sp = MyApplication.getContext()
                    .getSharedPreferences(Message.KEY_MESSAGE_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            String value = Util.getGson().toJson(message);
            //以传进来的类型为key来记录
            editor.putString(message.getType(),value);
            // commit writes synchronously before returning, so a getPrefData call that follows
            // sees the new entry.
            editor.commit();
        }
    }

    //获取对应普通模块的模块
    public static Message getPrefData(String type){
        SharedPreferences sp = MyApplication.getContext()
                .getSharedPreferences(Message.KEY_MESSAGE_PREF, Context.MODE_PRIVATE);
        String value = sp.getString(type,null);
        // A missing key and an empty stored string both give null, so callers treat both as no
        // cached template.
        if(value == null || value.isEmpty()){
            return null;
        }
        // Fields missing from the stored JSON come back null.
        return Util.getGson().fromJson(value,Message.class);
    }


    //记录推送消息模块
    public static void setLastPatientData(Message message,String patientNo){
        if(message != null){
            //更新修改完状态
            SharedPreferences sp = MyApplication.getContext()
                    .getSharedPreferences(Message.KEY_MESSAGE_PATIENT_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Example: type "26" and patient "1001" give the key "261001"; getLastPatientData must
            // build the key the same way to find it.
            String key = message.getType()+patientNo;
            String value = Util.getGson().toJson(message);
            //以类型加病人号为key来记录
            editor.putString(key,value);
            editor.commit();
        }
    }

    public static Message getLastPatientData(String type,String patientNo){
        SharedPreferences sp = MyApplication.getContext()
                .getSharedPreferences(Message.KEY_MESSAGE_PATIENT_PREF, Context.MODE_PRIVATE);
        // Plain string concatenation, so a null patientNo yields a key ending in "null", which
        // matches only an entry written with a null patientNo.
        String key = type+patientNo;
        String value = sp.getString(key,null);
        if(value == null || value.isEmpty()){
            return null;
        }
        // This returns a fresh object decoded from JSON on every call, so changing it does not
        // change the stored entry.
        return Util.getGson().fromJson(value,Message.class);
    }




    public String getId() {
        return id;
    }

    /**
     * Changing the id on a decoded copy has no effect on the caches unless the object is passed to
     * setPrefData or setLastPatientData again.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    /**
     * The type decides the preference key in both setters, so changing it before caching moves the
     * entry to a different key.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getNurseId() {
        return nurseId;
    }

    public void setNurseId(String nurseId) {
        this.nurseId = nurseId;
    }

    public String getSuffererNo() {
        return suffererNo;
    }

    /**
     * The push fields are not cached separately; they are kept only inside the serialized JSON of
     * the whole object.
     */
    public void setSuffererNo(String suffererNo) {
        this.suffererNo = suffererNo;
    }

    public String getSendState() {
        return sendState;
    }

    public void setSendState(String sendState) {
        this.sendState = sendState;
    }

    public String getSendDate() {
        return sendDate;
    }

    /**
     * Kept as the raw string Gson reads; it is not parsed into a date here.
     */
    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }
}
