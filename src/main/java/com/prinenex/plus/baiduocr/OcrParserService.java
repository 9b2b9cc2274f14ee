/*
 * Sorts the text lines of a Baidu OCR result into contact fields and returns them as one JSON
 * string to a webview's JavaScript callback. The static generalResultList, pWebview and CallBackID
 * must be set before startHandleAction is called. onHandleIntent then copies the words, loads
 * keyword lists from the ocr_assets folder and splits lines at label keywords, tagging the text
 * after a label with markers such as "dianhua:" or "dizhi:". getClassIfication moves labelled text
 * into per-field lists and leaves the rest in otherList, which the steps in ocrParser consume in
 * turn; each step removes the lines it claims and most steps join their results into one
 * comma-separated entry. The success flags and all lists are instance state shared by these steps,
 * so the call order in onHandleIntent and ocrParser matters.
 */
package com.prinenex.plus.baiduocr;

import android.app.AlertDialog;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.baidu.ocr.sdk.model.WordSimple;
import com.prinenex.plus.eventbus.MessageEvent;
import com.prinenex.plus.util.GsonCreater;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class OcrParserService extends IntentService {
    private String TAG = "OcrParserService";
    /**
     * Copy of the OCR words for the current scan, keeping only words longer than one character; it
     * is the input of the first split pass.
     */
    private ArrayList<String> general_resultList=new ArrayList<>();
    /**
     * startTime is set in onCreate, so consumingTime counts from the creation of the service
     * instance, not from the current intent; when one instance handles several queued intents, the
     * later durations include the earlier ones.
     */
    private long startTime, consumingTime;
    /**
     * startHandleAction sets this action and onHandleIntent checks it; intents with any other
     * action are ignored.
     */
    private static final String ACTION_OCRPARSER = "com.prinenex.plus.baiduocr.action.OCRPARSER";
    /**
     * Keyword beans are parsed from JSON assets by loadWordsResource for every handled intent:
     * cardKeysBean holds the label keys for each field, nameKeysBean the key lists that isName
     * uses, and addrKeysBean the keys that getAddressList counts.
     */
    private CardKeysBean cardKeysBean;
    private NameKeysBean nameKeysBean;
    private AddrKeysBean addrKeysBean;
    /**
     * Holds the single JSON string passed to the JavaScript callback; ocrParser replaces it with a
     * new array for each result, so earlier results are not sent again.
     */
    private JSONArray newArray = new JSONArray();
    /**
     * The webview whose JavaScript side receives the result. It is static, so it must be set
     * before the service starts; alertText also uses its activity to reach the UI thread.
     */
    public static IWebview pWebview;
    /**
     * Raw OCR words for the next scan. This must be non-null when an intent is handled;
     * onHandleIntent sets it to null after copying, so one assignment feeds one scan.
     */
    public static List<? extends WordSimple> generalResultList;
    /**
     * The success flags are shared by getNewResultList, getClassIfication and isName. A flag set
     * in the first split pass stays set during the second pass, so that pass only splits on labels
     * not found yet; getClassIfication resets them before its own use.
     */
    private boolean isPositionSuccess = false;
    private boolean isAddressSuccess = false;
    private boolean isCodeSuccess = false;
    private boolean isTelSuccess = false;
    private boolean isFaxSuccess = false;
    private boolean isEmailSuccess = false;
    private boolean isWebSiteSuccess = false;
    private boolean isPhoneSuccess = false;
    private boolean isQQSuccess = false;
    private boolean isWXSuccess = false;
    private boolean isNameSuccess = false;
    /**
     * Per-field result lists. getClassIfication and the ocrParser steps fill them, and they are
     * passed to OcrItemsToJs at the end; positionInfoList is also filled during the split passes.
     */
    private ArrayList<String> companyInfoList = new ArrayList<>();
    private ArrayList<String> positionInfoList = new ArrayList<>();
    private ArrayList<String> addressInfoList = new ArrayList<>();
    private ArrayList<String> codeInfoList = new ArrayList<>();
    private ArrayList<String> phoneInfoList = new ArrayList<>();
    private ArrayList<String> telInfoList = new ArrayList<>();
    private ArrayList<String> faxInfoList = new ArrayList<>();
    private ArrayList<String> emaliInfoList = new ArrayList<>();
    private ArrayList<String> websiteInfoList = new ArrayList<>();
    private ArrayList<String> qqInfoList = new ArrayList<>();
    private ArrayList<String> wxInfoList = new ArrayList<>();
    private ArrayList<String> nameInfoList = new ArrayList<>();
    /**
     * Outputs of the first and second split passes. They are recreated for each intent and set to
     * null once classified.
     */
    private ArrayList<String> firstWordsList = new ArrayList<>();
    private ArrayList<String> secondWordsList = new ArrayList<>();
    /**
     * Lines left after getClassIfication. Every ocrParser step reads and shrinks this list, and
     * whatever remains is sent as the other field.
     */
    private ArrayList<String> otherList = new ArrayList<>();
    /**
     * One keyword per line of companys.txt and position.txt, used by getCompanyList and
     * getPositionInfo respectively.
     */
    private ArrayList<String> companyKeys, positionKeys;
    /**
     * Callback id handed to JSUtil.execCallback. Like pWebview it is static and must be set before
     * the result is sent.
     */
    public static String CallBackID;
    /**
     * The name given to IntentService labels its worker thread.
     */
    public OcrParserService() {
        super("OcrParserService");
    }

    /**
     * Records the time at which this instance was created, before any queued intent is handled.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();

    }

    /**
     * Passes straight through to IntentService, which queues the intent for onHandleIntent on its
     * worker thread.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * 启动服务解析识别结果
     */
    public static void startHandleAction(Context context) {
        // Only the action travels in the intent. The words, the webview and the callback id travel
        // through the static fields, so they must be assigned before this call and not replaced
        // while the scan runs.
        Intent intent = new Intent(context, OcrParserService.class);
        intent.setAction(ACTION_OCRPARSER);
        context.startService(intent);
    }

    /**
     * IntentService runs this on one worker thread, one intent at a time, so two scans never use
     * the shared instance state at the same moment.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_OCRPARSER.equals(action)) {
                // Keyword files are read again for every intent; cardKeysBean must be loaded
                // before the split passes below use it.
                loadWordsResource();
                // The service takes a scan started while it still runs on this same instance, so
                // each scan starts from empty lists and cleared flags.
                for (ArrayList<String> list : Arrays.asList(general_resultList, companyInfoList, positionInfoList,
                        addressInfoList, codeInfoList, phoneInfoList, telInfoList, faxInfoList, emaliInfoList,
                        websiteInfoList, qqInfoList, wxInfoList, nameInfoList, otherList)) {
                    list.clear();
                }
                // These get fresh lists instead of clear(), because the previous scan set the
                // fields to null.
                firstWordsList = new ArrayList<>();
                secondWordsList = new ArrayList<>();
                // isNameSuccess is reset only here, so once isName accepts a name it keeps
                // returning true for the rest of this scan.
                isPositionSuccess = isAddressSuccess = isCodeSuccess = isTelSuccess = isFaxSuccess = isEmailSuccess
                        = isWebSiteSuccess = isPhoneSuccess = isQQSuccess = isWXSuccess = isNameSuccess = false;
                // Words of one character or none are dropped before splitting.
                for (WordSimple word : generalResultList) {
                    String string = word.getWords();
                    if (string.length() > 1) {
                        general_resultList.add(string);
                    }
                }
                // Cleared after copying, so each scan needs a fresh OCR result to be assigned.
                generalResultList = null;
                // First pass: splits lines at the first label found inside them, and may set the
                // success flags.
                getNewResultList(general_resultList, firstWordsList);
                // A second pass runs only when the first pass split a line on one of these labels,
                // because the pieces it produced may hold further labels. A postcode match clears
                // its flag at once, so isCodeSuccess is false here and a postcode split alone does
                // not trigger the second pass; a title split is not tested either.
                if(isPhoneSuccess||isTelSuccess||isFaxSuccess||isAddressSuccess||isCodeSuccess||isEmailSuccess||isWebSiteSuccess||isQQSuccess||isWXSuccess){
                    // Removes titles already taken by the first pass before they can be split or
                    // classified again.
                    removeRepeatedWords(firstWordsList);
                    // The flags from the first pass are still set, so this pass only splits at
                    // labels of fields not yet found.
                    getNewResultList(firstWordsList, secondWordsList);
                    // Each intermediate list is dropped once used; the next intent creates new
                    // ones.
                    firstWordsList = null;
                    getClassIfication(secondWordsList);
                    secondWordsList = null;
                }else{
                    // With no label split in the first pass, its output is classified directly.
                    removeRepeatedWords(firstWordsList);
                    getClassIfication(firstWordsList);
                    firstWordsList = null;
                }
                // Runs field extraction on otherList and sends the result to the webview.
                ocrParser();
            }
        }
    }

    /**
     * 开始解析识别结果
     */
    private void ocrParser() {
        // The order of these steps matters, because each step removes the lines it claims from
        // otherList before the next step reads it. getAddressList must run before getCodeList,
        // which takes postcodes out of the joined address. getPhoneList runs before getTelFaxList,
        // so lines whose mobile number was taken have already been replaced by their leftover
        // text. getNameList runs before getOtherList, whose fallback name search runs only when no
        // name was found.
        getCompanyList(otherList);
        getAddressList(otherList);
        getEmailList(otherList);
        getPhoneList(otherList);
        getTelFaxList(otherList);
        getCodeList(otherList);
        getWebSiteList(otherList);
        getPositionInfo(otherList);
        getNameList(otherList);
        getQQList(otherList);
        getWXList(otherList);
        getOtherList(otherList);
        consumingTime= System.currentTimeMillis()-startTime;
        // At this point every field list except otherList holds at most one entry, because each
        // step joins its results or stops at the first match.
        OcrItemsToJs js = new OcrItemsToJs();
        js.setFax(faxInfoList);
        js.setCellphone(phoneInfoList);
        js.setEmail(emaliInfoList);
        js.setTelephone(telInfoList);
        js.setUrl(websiteInfoList);
        js.setPostcode(codeInfoList);
        js.setAddress(addressInfoList);
        js.setTitle(positionInfoList);
        js.setOrganization(companyInfoList);
        js.setName(nameInfoList);
        js.setQq(qqInfoList);
        js.setWeixinAcc(wxInfoList);
        js.setOther(otherList);

        // The whole object is serialised to one JSON string, and that string is the only element
        // of the array passed as the callback argument.
        String dataStr= GsonCreater.getGson().toJson(js);
        newArray = new JSONArray();
        newArray.put(dataStr);
        // The result is sent with JSUtil.OK status. The EventBus "ocr_finish" message is posted
        // only after this call returns.
        JSUtil.execCallback(pWebview, CallBackID, newArray, JSUtil.OK, false);
        EventBus.getDefault().post(new MessageEvent("ocr_finish"));
    }


    /**
     * 打印弹出框
     *
     * @param title
     * @param message
     */
    private void alertText(final String title, final String message) {

        // onHandleIntent runs off the main thread, and Android dialogs must be built and shown on
        // the UI thread, so the dialog is posted to the webview's activity.
        pWebview.getActivity().runOnUiThread(new
                Runnable() {
                    public void run() {
                        new AlertDialog.Builder(pWebview.getActivity())
                                .setTitle(title)
                                .setMessage(message)
                                .setPositiveButton("确定", null)
                                .show();
                    }
                });
    }

    /**
     * Shows the text in a dialog with an empty title.
     */
    private void infoPopText(String infoText){
        alertText("", infoText);

    }

    /**
     * 得到初次分离的文字
     * @param old_resultList
     * @param newResultList
     */
    private void getNewResultList(ArrayList<String> old_resultList, ArrayList<String> newResultList) {
        // Walks the lines in order. Each line is either kept whole, rewritten with a marker, or
        // split at the first label found inside it, and its pieces are appended to newResultList
        // in order. The checks run in a fixed order: title, address, telephone, fax, postcode,
        // email, website, mobile, QQ, WeChat. A field's check is skipped once its flag is set, so
        // for most fields only the first line with the label inside it is split.
        for(int i=0;i<old_resultList.size();i++) {
            String tempString = old_resultList.get(i);
            // Lines shorter than two characters bypass every check and are copied unchanged.
            if (tempString.length() >= 2) {
                // Title search stops after a title split, or once two titles are stored.
                if(!isPositionSuccess&&positionInfoList.size()<2){
                    for(String position:cardKeysBean.getPosition()) {
                        // A line that starts with a title key is stored whole, but
                        // isPositionSuccess stays false. The line therefore also goes through the
                        // checks below and reaches newResultList, and removeRepeatedWords later
                        // deletes that copy.
                        if(tempString.startsWith(position)){
                            positionInfoList.add(tempString);
                            break;
                        }else if(tempString.contains(position)&&!tempString.startsWith(position)){
                            int index = tempString.indexOf(position);
                            String s1 = tempString.substring(0, index);
                            tempString = tempString.substring(index + position.length());
                            if (s1.length() > 1) {
                                newResultList.add(s1);
                            }
                            if (tempString.length() > 1) {
                                newResultList.add(tempString);
                            }
                            positionInfoList.add(position);
                            isPositionSuccess = true;
                            break;
                        }
                    }
                    // The title split used up the line, so no other label is tried on its pieces
                    // in this pass.
                    if(isPositionSuccess){
                        continue;
                    }
                }
                if (!isAddressSuccess) {
                    // Keys are tried in list order, on a string that an earlier key of this same
                    // loop may already have rewritten.
                    for (String addressKey : cardKeysBean.getAddress()) {
                        // A line that starts with an address key loses the key and gets the
                        // "dizhi:" marker: with key K, "K road 5" becomes "dizhi: road 5". The
                        // flag is not set, so the line still goes through the later checks and is
                        // kept.
                        if(tempString.startsWith(addressKey)){
                            tempString = "dizhi:"+tempString.substring(tempString.indexOf(addressKey) + addressKey.length());
                        }
                        // A key found after the start splits the line. The text before it becomes
                        // its own line and the text after it gets the marker, so "AcmeKroad 5"
                        // gives "Acme" and "dizhi:road 5". This also applies to a rewritten line
                        // in which a further key appears.
                        if (tempString.contains(addressKey)&&!tempString.startsWith(addressKey)) {
                            int index=tempString.indexOf(addressKey);
                            String s1=tempString.substring(0,index);
                            tempString=tempString.substring(index+addressKey.length());
                            if(s1.length()>1) {
                                newResultList.add(s1);
                            }
                            if(tempString.length()>1) {
                                newResultList.add("dizhi:" + tempString);
                            }
                            isAddressSuccess = true;
                            break;
                        }
                    }
                    // The first split line ends the address search for the rest of this pass.
                    if (isAddressSuccess) {
                        continue;
                    }
                }
                // Telephone, fax, postcode, email, website, mobile, QQ and WeChat follow the same
                // prefix-or-split pattern, each with its own keys and marker. A line that starts
                // with several labels can collect several markers.
                if (!isTelSuccess) {
                    for (String telKey : cardKeysBean.getTel()) {
                        if(tempString.startsWith(telKey)){
                            tempString = "dianhua:"+tempString.substring(tempString.indexOf(telKey) + telKey.length());
                        }
                        if (tempString.contains(telKey)&&!tempString.startsWith(telKey)) {
                            int index=tempString.indexOf(telKey);
                            String s1=tempString.substring(0,index);
                            tempString=tempString.substring(index+telKey.length());
                            if(s1.length()>1) {
                                newResultList.add(s1);
                            }
                            if(tempString.length()>1) {
                                newResultList.add("dianhua:" + tempString);
                            }
                            isTelSuccess = true;
                            break;
                        }
                    }
                    if (isTelSuccess) {
                        continue;
                    }
                }
                if (!isFaxSuccess) {
                    for (String faxKey : cardKeysBean.getFax()) {
                        if(tempString.startsWith(faxKey)){
                            tempString = "chuanzhen:"+tempString.substring(tempString.indexOf(faxKey) + faxKey.length());
                        }
                        if (tempString.contains(faxKey)&&!tempString.startsWith(faxKey)) {
                            int index=tempString.indexOf(faxKey);
                            String s1=tempString.substring(0,index);
                            tempString=tempString.substring(index+faxKey.length());
                            if(s1.length()>1) {
                                newResultList.add(s1);
                            }
                            if(tempString.length()>1) {
                                newResultList.add("chuanzhen:" + tempString);
                            }
                            isFaxSuccess = true;
                            break;
                        }
                    }
                    if (isFaxSuccess) {
                        continue;
                    }
                }
                if (!isCodeSuccess) {
                    for (String codeKey : cardKeysBean.getCode()) {
                        if(tempString.startsWith(codeKey)){
                            tempString = "youbian:"+tempString.substring(tempString.indexOf(codeKey) + codeKey.length());
                        }
                        if (tempString.contains(codeKey)&&!tempString.startsWith(codeKey)) {
                            int index=tempString.indexOf(codeKey);
                            String s1=tempString.substring(0,index);
                            tempString=tempString.substring(index+codeKey.length());
                            if(s1.length()>1) {
                                newResultList.add(s1);
                            }
                            if(tempString.length()>1) {
                                newResultList.add("youbian:" + tempString);
                            }
                            isCodeSuccess = true;
                            break;
                        }
                    }
                    // The flag is cleared right after a split, so every line with a postcode key
                    // inside it is split, not just the first one.
                    if (isCodeSuccess) {
                        isCodeSuccess = false;
                        continue;
                    }
                }
                if (!isEmailSuccess) {
                    for (String emailKey : cardKeysBean.getEmail()) {
                        if(tempString.startsWith(emailKey)){
                            tempString = "youxiang:"+tempString.substring(tempString.indexOf(emailKey) + emailKey.length());
                        }
                        if (tempString.contains(emailKey)&&!tempString.startsWith(emailKey)) {
                            int index=tempString.indexOf(emailKey);
                            String s1=tempString.substring(0,index);
                            tempString=tempString.substring(index+emailKey.length());
                            if(s1.length()>1) {
                                newResultList.add(s1);
                            }
                            if(tempString.length()>1) {
                                newResultList.add("youxiang:" + tempString);
                            }
                            isEmailSuccess = true;
                            break;
                        }
                    }
                    if (isEmailSuccess) {
                        continue;
                    }
                }
                if (!isWebSiteSuccess) {
                    for (String websiteKey : cardKeysBean.getWebSite()) {
                        if(tempString.startsWith(websiteKey)){
                            tempString = "wangzhi:"+tempString.substring(tempString.indexOf(websiteKey) + websiteKey.length());
                        }
                        if (tempString.contains(websiteKey)&&!tempString.startsWith(websiteKey)) {
                            int index=tempString.indexOf(websiteKey);
                            String s1=tempString.substring(0,index);
                            tempString=tempString.substring(index+websiteKey.length());
                            if(s1.length()>1) {
                                newResultList.add(s1);
                            }
                            if(tempString.length()>1) {
                                newResultList.add("wangzhi:" + tempString);
                            }
                            isWebSiteSuccess = true;
                            break;
                        }
                    }
                    if (isWebSiteSuccess) {
                        continue;
                    }
                }
                if (!isPhoneSuccess) {
                    // Mobile keys are checked after telephone keys, so a line holding both is
                    // split at the telephone key.
                    for (String phoneKey : cardKeysBean.getPhone()) {
                        if(tempString.startsWith(phoneKey)){
                            tempString = "shouji:"+tempString.substring(tempString.indexOf(phoneKey) + phoneKey.length());
                        }
                        if (tempString.contains(phoneKey)&&!tempString.startsWith(phoneKey)) {
                            int index=tempString.indexOf(phoneKey);
                            String s1=tempString.substring(0,index);
                            tempString=tempString.substring(index+phoneKey.length());
                            if(s1.length()>1) {
                                newResultList.add(s1);
                            }
                            if(tempString.length()>1) {
                                newResultList.add("shouji:" + tempString);
                            }
                            isPhoneSuccess = true;
                            break;
                        }
                    }
                    if (isPhoneSuccess) {
                        continue;
                    }
                }
                if (!isQQSuccess) {
                    for (String qqKey : cardKeysBean.getQQ()) {
                        if(tempString.startsWith(qqKey)){
                            tempString = "QQ:"+tempString.substring(tempString.indexOf(qqKey) + qqKey.length());
                        }
                        if (tempString.contains(qqKey)&&!tempString.startsWith(qqKey)) {
                            int index=tempString.indexOf(qqKey);
                            String s1=tempString.substring(0,index);
                            tempString=tempString.substring(index+qqKey.length());
                            if(s1.length()>1) {
                                newResultList.add(s1);
                            }
                            if(tempString.length()>1) {
                                newResultList.add("QQ:" + tempString);
                            }
                            isQQSuccess = true;
                            break;
                        }
                    }
                    if (isQQSuccess) {
                        continue;
                    }
                }
                if (!isWXSuccess) {
                    for (String wxKey : cardKeysBean.getWeChat()) {
                        if(tempString.startsWith(wxKey)){
                            tempString = "WeiXin:"+tempString.substring(tempString.indexOf(wxKey) + wxKey.length());
                        }
                        if (tempString.contains(wxKey)&&!tempString.startsWith(wxKey)) {
                            int index=tempString.indexOf(wxKey);
                            String s1=tempString.substring(0,index);
                            tempString=tempString.substring(index+wxKey.length());
                            if(s1.length()>1) {
                                newResultList.add(s1);
                            }
                            if(tempString.length()>1) {
                                newResultList.add("WeiXin:" + tempString);
                            }
                            isWXSuccess = true;
                            break;
                        }
                    }
                    if (isWXSuccess) {
                        continue;
                    }
                }
                // An unsplit line, with any markers added above, is kept as one entry.
                newResultList.add(tempString);
            } else {
                newResultList.add(tempString);
            }
        }
    }

    /**
     * 去除以及在positionInfoList里的相同字符
     * @param resultList
     */
    private void removeRepeatedWords(ArrayList<String> resultList) {
        // List.remove(Object) deletes only the first equal entry, so a title that appears twice in
        // resultList leaves one copy. Entries are compared whole: a title stored as key K does not
        // remove lines that merely contain K.
        if(positionInfoList.size()>0){
            for(String str:positionInfoList){
                if(resultList.contains(str)){
                    resultList.remove(str);
                }
            }
        }
    }

    /**
     * 按关键词将文字归类到各信息列表
     *
     * @param resultList
     */
    private void getClassIfication(ArrayList<String> resultList) {

        // The split passes left these flags set; they are reset here because in this method they
        // limit how many lines of each field are taken.
        isPositionSuccess = false;
        isAddressSuccess = false;
        isTelSuccess = false;
        isFaxSuccess = false;
        isCodeSuccess = false;
        isEmailSuccess = false;
        isPhoneSuccess = false;
        isWebSiteSuccess = false;
        isQQSuccess = false;
        isWXSuccess = false;

        // Only lines of seven or more characters are searched for labels; shorter lines go
        // straight to otherList. For a matching label, the text after its first occurrence is
        // stored if it is longer than one character, and the line is used up even when nothing is
        // stored.
        for (String str : resultList) {
            if (str.length() >= 7) {
                if (!isAddressSuccess) {
                    for (String addressKey : cardKeysBean.getAddress()) {
                        if (str.contains(addressKey)) {
                            // With address key K, "Office Kroad 5" stores "road 5".
                            str = str.substring(str.indexOf(addressKey) + addressKey.length());
                            if (str.length() > 1) {
                                addressInfoList.add(str);
                            }
                            isAddressSuccess = true;
                            break;
                        }
                    }
                    // Address, telephone, postcode and QQ clear their flag on a match, so every
                    // matching line is taken. Fax, email, website, mobile and WeChat keep the flag
                    // set, so after their first match later lines with those keys fall through to
                    // the other checks and can end up in otherList.
                    if (isAddressSuccess) {
                        isAddressSuccess = false;
                        continue;
                    }
                }
                if (!isTelSuccess) {
                    for (String telKey : cardKeysBean.getTel()) {
                        if (str.contains(telKey)) {
                            if(str.length()>telKey.length()) {
                                str = str.substring(str.indexOf(telKey) + telKey.length());
                                if (str.length() > 1) {
                                    telInfoList.add(str);
                                }
                                isTelSuccess = true;
                                break;
                            }
                        }
                    }
                    if (isTelSuccess) {
                        isTelSuccess = false;
                        continue;
                    }
                }
                if (!isFaxSuccess) {
                    for (String faxKey : cardKeysBean.getFax()) {
                        if (str.contains(faxKey)) {
                            if(str.length()>faxKey.length()) {
                                str = str.substring(str.indexOf(faxKey) + faxKey.length());
                                if (str.length() > 1) {
                                    faxInfoList.add(str);
                                }
                                isFaxSuccess = true;
                                break;
                            }
                        }
                    }
                    if (isFaxSuccess) {
                        continue;
                    }
                }
                if (!isCodeSuccess) {
                    for (String codeKey : cardKeysBean.getCode()) {
                        if (str.contains(codeKey)) {
                            str = str.substring(str.indexOf(codeKey) + codeKey.length());
                            if (str.length() > 1) {
                                codeInfoList.add(str);
                            }
                            isCodeSuccess = true;
                            break;
                        }
                    }
                    if (isCodeSuccess) {
                        isCodeSuccess = false;
                        continue;
                    }
                }
                if (!isEmailSuccess) {
                    for (String emailKey : cardKeysBean.getEmail()) {
                        if (str.contains(emailKey)) {
                            str = str.substring(str.indexOf(emailKey) + emailKey.length());
                            if (str.length() > 1) {
                                emaliInfoList.add(str);
                            }
                            isEmailSuccess = true;
                            break;
                        }
                    }
                    if (isEmailSuccess) {
                        continue;
                    }
                }
                if (!isWebSiteSuccess) {
                    for (String websiteKey : cardKeysBean.getWebSite()) {
                        if (str.contains(websiteKey)) {
                            str = str.substring(str.indexOf(websiteKey) + websiteKey.length());
                            if (str.length() > 1) {
                                websiteInfoList.add(str);
                            }
                            isWebSiteSuccess = true;
                            break;
                        }
                    }
                    if (isWebSiteSuccess) {
                        continue;
                    }
                }
                if (!isPhoneSuccess) {
                    for (String phoneKey : cardKeysBean.getPhone()) {
                        if (str.contains(phoneKey)) {
                            str = str.substring(str.indexOf(phoneKey) + phoneKey.length());
                            if (str.length() > 1) {
                                phoneInfoList.add(str);
                            }
                            isPhoneSuccess = true;
                            break;
                        }
                    }
                    if (isPhoneSuccess) {
                        continue;
                    }
                }
                if (!isQQSuccess) {
                    for (String qqKey : cardKeysBean.getQQ()) {
                        if (str.contains(qqKey)) {
                            str = str.substring(str.indexOf(qqKey) + qqKey.length());
                            if (str.length() > 1) {
                                qqInfoList.add(str);
                            }
                            isQQSuccess = true;
                            break;
                        }
                    }
                    if (isQQSuccess) {
                        isQQSuccess = false;
                        continue;
                    }
                }
                if (!isWXSuccess) {
                    for (String wxKey : cardKeysBean.getWeChat()) {
                        if (str.contains(wxKey)) {
                            str = str.substring(str.indexOf(wxKey) + wxKey.length());
                            if (str.length() > 1) {
                                wxInfoList.add(str);
                            }
                            isWXSuccess = true;
                            break;
                        }
                    }
                    if (isWXSuccess) {
                        continue;
                    }
                }
                // Lines that matched no label keep their full text.
                otherList.add(str);
            } else {
                otherList.add(str);
            }
        }
        // Removes copies of titles that would otherwise also appear under the other field.
        removeRepeatedWords(otherList);
    }

    /**
     * 得到工作单位列表
     *
     * @param resultList
     */
    private void getCompanyList(ArrayList<String> resultList) {

        // Changes are collected and applied after the loop, because changing resultList while
        // iterating over it would throw ConcurrentModificationException.
        ArrayList<String> deleteList = new ArrayList<>(), addList = new ArrayList<>();
        for (String knowStr : resultList) {
            // Parentheses are removed before matching, so the stored company text never contains
            // them.
            String plainStr = knowStr.replaceAll("[\\(\\)]", "");
            for (String key : companyKeys) {
                // With key "Ltd", "Acme Ltd(Sales)" becomes "Acme LtdSales". "Acme Ltd" is stored,
                // "Sales" is appended to resultList as a new line, and the original line is
                // removed. Only the first key that matches a line is used.
                if (plainStr.contains(key) && !plainStr.endsWith(key)) {
                    String temp = plainStr.substring(plainStr.indexOf(key) + key.length());

                    String temp01 = plainStr.replace(temp, "");
                    companyInfoList.add(temp01);
                    addList.add(temp);
                    deleteList.add(knowStr);
                    break;
                } else if (plainStr.endsWith(key) && plainStr.length() > 5) {
                    companyInfoList.add(plainStr);
                    deleteList.add(knowStr);
                    break;
                }
            }
        }
        if (deleteList.size() > 0) {
            // removeAll deletes every equal copy of each removed line.
            resultList.removeAll(deleteList);
        }
        if (addList.size() > 0) {
            // Appended remainders are not searched for company keys in this call.
            resultList.addAll(addList);
        }
        // Several companies are joined into one entry: the list ["A", "B"] prints as "[A, B]" and
        // becomes "A, B".
        if (companyInfoList.size() > 1) {
            String strCompany = companyInfoList.toString().replaceAll("[\\[\\]]", "");
            companyInfoList.clear();
            companyInfoList.add(strCompany);
        }
    }

    /**
     * 得到地址
     *
     * @param resultList
     */
    private void getAddressList(ArrayList<String> resultList) {

        for (String str : resultList) {

            // A line is an address when at least two different keys from getOtherAddrKey occur in
            // it. No key is counted for a line that contains "区市", "区域" or "地区".
            int check = 0;
            for (String addrKey : addrKeysBean.getOtherAddrKey()) {
                if (str.contains(addrKey) && !str.contains("区市") && !str.contains("区域") && !str.contains("地区")) {
                    check++;
                }
                if (check == 2) {
                    addressInfoList.add(str);
                    break;
                }
            }
        }
        // Entries stored earlier by getClassIfication are also in this list; removing them from
        // resultList has no effect when they are absent.
        if (addressInfoList.size() > 0) {
            resultList.removeAll(addressInfoList);
        }
        if (addressInfoList.size() > 1) {
            // Addresses are joined the same way as companies, with colons removed as well.
            String strAddress = addressInfoList.toString().replaceAll("[\\[\\]]", "").replaceAll(":", "");
            addressInfoList.clear();
            addressInfoList.add(strAddress);
        }
    }

    /**
     * 得到手机号列表
     *
     * @param resultList
     */
    private void getPhoneList(ArrayList<String> resultList) {
        // Only lines longer than ten characters are checked, and a number counts as found when
        // OcrUtils.getMobileNO returns a non-empty string.
        ArrayList<String> deleteList = new ArrayList<>(), addList = new ArrayList<>();
        for (String str : resultList) {
            if (str.length() > 10) {
                // An all-digit line is replaced by the number alone, and nothing goes back into
                // resultList.
                if (OcrUtils.isAllNums(str)) {
                    if (!OcrUtils.getMobileNO(str).equals("")) {
                        phoneInfoList.add(OcrUtils.getMobileNO(str));
                        deleteList.add(str);
                    }

                } else {
                    // Colons are removed before the number is taken, so a marker such as "shouji:"
                    // no longer ends in one.
                    String noColonStr = str.replaceAll(":", "");
                    // When the line has letters, the leftover put back is OcrUtils.deleteNum of
                    // the line; without letters, it is the line with the number text removed.
                    if (OcrUtils.getNumOfletters(noColonStr) > 0) {
                        String temp = OcrUtils.getMobileNO(noColonStr);
                        if (!temp.equals("")) {
                            phoneInfoList.add(temp);
                            addList.add(OcrUtils.deleteNum(noColonStr));
                            deleteList.add(str);
                        }
                    } else {
                        String temp = OcrUtils.getMobileNO(noColonStr);
                        if (!temp.equals("")) {
                            phoneInfoList.add(temp);
                            deleteList.add(str);
                            addList.add(noColonStr.replaceAll(temp,""));
                        }
                    }
                }
            }
        }
        if (deleteList.size() > 0) {
            resultList.removeAll(deleteList);
        }
        if (addList.size() > 0) {
            resultList.addAll(addList);
        }
        // All numbers are joined into one entry, with brackets and parentheses stripped. If the
        // joined text holds an ASCII letter, getMobileNO is applied again. When it finds
        // something, that result without colons becomes the field and deleteNum of the joined text
        // is added back to resultList; otherwise the joined text without colons is kept.
        if (phoneInfoList.size() > 0) {
            String strPhone = phoneInfoList.toString().replaceAll("[\\[\\]]", "").replaceAll("[\\(\\)]", "");
            phoneInfoList.clear();
            if(strPhone.matches(".*[a-zA-Z].*")){
                String mobileNO= OcrUtils.getMobileNO(strPhone);
                if(!mobileNO.equals("")){
                    String noNumStr = OcrUtils.deleteNum(strPhone);
                    mobileNO=mobileNO.replaceAll(":","");
                    phoneInfoList.add(mobileNO);
                    // The leftover is added after the loop, so the later steps of ocrParser see
                    // it.
                    resultList.add(noNumStr);
                }else{
                    strPhone = strPhone.replaceAll(":", "");
                    phoneInfoList.add(strPhone);
                }
            }else{
                strPhone = strPhone.replaceAll(":", "");
                phoneInfoList.add(strPhone);
            }
        }
    }

    /**
     * 针对传真和电话进行重新分类整理
     *
     * @param resultList
     */
    private void getTelFaxList(ArrayList<String> resultList) {
        // Two passes. The first takes lines carrying a "dianhua:" or "chuanzhen:" marker. The
        // second takes unlabelled lines with long digit runs and separators, using a bare marker
        // line as a hint.
        ArrayList<String> deleteList = new ArrayList<>();
        boolean isTel = false, isFax = false;
        for (String strInfo : resultList) {
            // Lines that OcrUtils classes as Chinese or as English are skipped.
            if (!OcrUtils.isChinese(strInfo) && !OcrUtils.isEnglish(strInfo)) {
                if (strInfo.startsWith("dianhua:")) {
                    if (strInfo.length() > "dianhua:".length()) {
                        deleteList.add(strInfo);
                        // The text after "dianhua" is kept with its colon, so "dianhua:010-1234"
                        // gives ":010-1234"; the colon is removed when the list is joined.
                        strInfo=strInfo.substring(strInfo.indexOf("dianhua")+"dianhua".length());
                        telInfoList.add(strInfo);
                    } else {
                        // A marker with nothing after it only sets isTel, so the first candidate
                        // in the second pass is handled as the telephone.
                        isTel = true;
                    }
                }
                // The check uses strInfo as cut above; a cut telephone line starts with ":" and
                // cannot match here.
                if (strInfo.startsWith("chuanzhen:")) {
                    if (strInfo.length() > "chuanzhen:".length()) {
                        deleteList.add(strInfo);
                        strInfo=strInfo.substring(strInfo.indexOf("chuanzhen")+"chuanzhen".length());
                        faxInfoList.add(strInfo);
                    } else {
                        isFax = true;
                    }
                }
            }
        }
        if (deleteList.size() > 0) {
            resultList.removeAll(deleteList);
            deleteList.clear();
        }
        for (String strInfo : resultList) {
            if (!OcrUtils.isEnglish(strInfo) && !OcrUtils.isAllNums(strInfo)) {
                // A candidate has more than ten digits and contains at least one of "转", "-", "_"
                // or "+"; OcrUtils must also class it as neither English nor all digits.
                if (OcrUtils.getNumOfdigits(strInfo) > 10) {
                    if (strInfo.contains("转") || strInfo.contains("-") || strInfo.contains("_") || strInfo.contains("+")) {
                        // A pending bare "dianhua:" is used up by the first candidate, and its
                        // marker line is removed. The candidate becomes the telephone only when no
                        // telephone was found yet; otherwise it stays in resultList.
                        if (isTel) {
                            deleteList.add("dianhua:");
                            if (telInfoList.size() == 0) {
                                telInfoList.add(strInfo);
                                deleteList.add(strInfo);
                            }
                            isTel = false;
                        } else if (isFax) {
                            deleteList.add("chuanzhen:");
                            if (faxInfoList.size() != 0) {
                                telInfoList.add(strInfo);
                                deleteList.add(strInfo);
                            } else {
                                faxInfoList.add(strInfo);
                                deleteList.add(strInfo);
                            }
                            isFax = false;
                        } else {
                            // With no pending marker, every candidate is stored as a telephone.
                            telInfoList.add(strInfo);
                            deleteList.add(strInfo);
                        }
                    }
                }
            }
        }
        if (deleteList.size() > 0) {
            resultList.removeAll(deleteList);
            deleteList.clear();
        }
        // Telephones and faxes are each joined into one entry without colons, so [":010-1",
        // "020-2"] becomes "010-1, 020-2".
        if (telInfoList.size() > 0) {
            String strTel = telInfoList.toString().replaceAll("[\\[\\]]", "").replaceAll(":", "");
            telInfoList.clear();
            telInfoList.add(strTel);
        }
        if (faxInfoList.size() > 0) {
            String strFax = faxInfoList.toString().replaceAll("[\\[\\]]", "").replaceAll(":", "");
            faxInfoList.clear();
            faxInfoList.add(strFax);
        }
    }

    /**
     * 得到网址页
     *
     * @param resultList
     */
    private void getWebSiteList(ArrayList<String> resultList) {

        ArrayList<String> deleteList = new ArrayList<>();
        // Candidates are lines longer than ten characters once blanks are removed and without "@",
        // so email text is not taken. A candidate is accepted when OcrUtils.isHttpUrl says so, or
        // when at least three keys from getWebSiteKey occur in it.
        for (String strInfo : resultList) {
            String temp = OcrUtils.replaceBlank(strInfo);
            if (temp.length() > 10 && !temp.contains("@")) {
                if (OcrUtils.isHttpUrl(temp)) {
                    websiteInfoList.add(temp);
                    // The blank-free text is stored, while the original line is the one removed.
                    deleteList.add(strInfo);
                } else {
                    int check = 0;
                    for (String tempStr : cardKeysBean.getWebSiteKey()) {
                        if (temp.contains(tempStr)) {
                            check++;
                        }
                        if (check >= 3) {
                            websiteInfoList.add(temp);
                            deleteList.add(strInfo);
                            break;
                        }
                    }
                }
            }
        }
        if (deleteList.size() > 0) {
            resultList.removeAll(deleteList);
        }
        if (websiteInfoList.size() > 0) {
            deleteList.clear();
            // deleteList is reused to collect the cleaned values. The text up to the first colon
            // is cut when the string has no "/" and no "tp", so a scheme such as "http:" keeps its
            // colon. The cut is done twice, so "wangzhi::abc" gives ":abc" and then "abc".
            for (String strInfo : websiteInfoList) {
                strInfo = OcrUtils.replaceBlank(strInfo);
                if (strInfo.contains(":")&&!strInfo.contains("/")&&!strInfo.contains("tp")) {
                    strInfo = strInfo.substring(strInfo.indexOf(":")+1);
                }
                if (strInfo.contains(":")&&!strInfo.contains("/")&&!strInfo.contains("tp")) {
                    strInfo=strInfo.substring(strInfo.indexOf(":")+1);
                }
                // When OcrUtils.matchWebsite returns a non-empty result, it replaces the string;
                // otherwise the cleaned string is kept.
                String temp = OcrUtils.matchWebsite(strInfo);
                if (!temp.equals("")) {
                    deleteList.add(temp);
                } else {
                    deleteList.add(strInfo);
                }
            }
            websiteInfoList.clear();
            websiteInfoList.addAll(deleteList);
            String strWebsite = websiteInfoList.toString().replaceAll("[\\[\\]]", "");
            websiteInfoList.clear();
            websiteInfoList.add(strWebsite);
        }
    }

    /**
     * 得到邮箱列表
     *
     * @param resultList
     */
    private void getEmailList(ArrayList<String> resultList) {
        ArrayList<String> deleteList = new ArrayList<>();
        // A line counts as email when OcrUtils.matchEmail finds something in it after blanks are
        // removed; the blank-free form is stored.
        for (String strInfo : resultList) {
            String noBlankStr = OcrUtils.replaceBlank(strInfo);
            if (!OcrUtils.matchEmail(noBlankStr).equals("")) {
                emaliInfoList.add(noBlankStr);
                deleteList.add(strInfo);
            }
        }
        if (deleteList.size() > 0) {
            resultList.removeAll(deleteList);
        }
        if (emaliInfoList.size() > 0) {
            deleteList.clear();
            for (String str : emaliInfoList) {
                str = OcrUtils.replaceBlank(str);
                String temp = OcrUtils.matchEmail(str);
                // When the match is shorter than the stored text, the text with the match removed
                // is added to resultList as a new line, so labels or other words next to the
                // address are not lost.
                if (!temp.equals("") && str.length() > temp.length()) {
                    String addStr = str.replaceAll(temp, "");
                    resultList.add(addStr);
                }
                // Everything up to the first colon is dropped, removing a label such as
                // "youxiang:". The match without colons then replaces the entry; if nothing
                // matches after the cut, the cut string without colons is kept.
                if (str.contains(":")) {
                    str = str.substring(str.indexOf(":") + 1);
                }
                String temp01 = OcrUtils.matchEmail(str).replaceAll(":", "");
                String temp02 = str.replaceAll(":", "");
                if (!temp01.equals("")) {
                    deleteList.add(temp01);
                } else {
                    deleteList.add(temp02);
                }

            }
            emaliInfoList.clear();
            emaliInfoList.addAll(deleteList);
            // Emails are joined into one entry like the other fields.
            String strEmail = emaliInfoList.toString().replaceAll("[\\[\\]]", "");
            emaliInfoList.clear();
            emaliInfoList.add(strEmail);
        }
    }

    /**
     * 得到QQ号
     *
     * @param resultList
     */
    private void getQQList(ArrayList<String> resultList) {
        // Works on the QQ entries stored by getClassIfication. A single entry loses its colons and
        // every "QQ" in it becomes a comma. Several entries are joined and lose their colons, with
        // any "QQ" text left in place.
        if (qqInfoList.size() == 1) {
            String strQQ = qqInfoList.get(0).replaceAll(":", "").replaceAll("QQ",",");
            qqInfoList.clear();
            qqInfoList.add(strQQ);

        }
        if (qqInfoList.size() > 1) {
            String strQQ = qqInfoList.toString().replaceAll("[\\[\\]]", "").replaceAll(":", "");
            qqInfoList.clear();
            qqInfoList.add(strQQ);
        }
    }

    /**
     * 获取微信号列表
     *
     * @param resultList
     */
    private void getWXList(ArrayList<String> resultList) {
        // A single WeChat entry only loses its colons; several entries are joined without colons.
        if (wxInfoList.size() == 1) {
            String strWX = wxInfoList.get(0).replaceAll(":", "");
            wxInfoList.clear();
            wxInfoList.add(strWX);
        }
        if (wxInfoList.size() > 1) {
            String strWx = wxInfoList.toString().replaceAll("[\\[\\]]", "").replaceAll(":", "");
            wxInfoList.clear();
            wxInfoList.add(strWx);
        }
    }

    /**
     * 找寻邮编
     *
     * @param resultList
     */
    private void getCodeList(ArrayList<String> resultList) {
        ArrayList<String> deleteList = new ArrayList<>();
        // A line that is all digits and exactly six characters long, after blanks and colons are
        // removed, is a postcode. This holds only while resultList still contains a bare
        // "youbian:" marker line from the split passes; getOtherList removes that marker later.
        for (String str : resultList) {
            String code = OcrUtils.replaceBlank(str);
            code = code.replaceAll(":", "");
            if (OcrUtils.isAllNums(code)) {
                if (resultList.contains("youbian:")) {
                    if (code.length() == 6) {
                        codeInfoList.add(code);
                        deleteList.add(str);
                    }
                }
            }
        }
        if (deleteList.size() > 0) {
            resultList.removeAll(deleteList);
        }
        // Postcodes are also pulled out of the address. getAddressList has already joined
        // addresses into at most one entry, so that entry is rebuilt without each code that
        // OcrUtils.matchZipcode returned, and those codes are added to the postcode list.
        if (addressInfoList.size() != 0) {
            ArrayList<String> codeList = OcrUtils.matchZipcode(addressInfoList);
            if (codeList.size() > 0) {
                String temStr = addressInfoList.get(0);
                addressInfoList.clear();
                for (String newStr : codeList) {
                    temStr = temStr.replaceAll(newStr, "");
                    codeInfoList.add(newStr);
                }
                addressInfoList.add(temStr);
            }
        }
        // Several codes are joined into one entry, and OcrUtils.deleteEngletters is applied when
        // the joined text has letters; a single code is left as it is.
        if (codeInfoList.size() > 1) {
            String stringCode = codeInfoList.toString().replaceAll("[\\[\\]]", "").replaceAll(":", "");
            String string01;
            if (OcrUtils.getNumOfletters(stringCode) > 0) {
                string01 = OcrUtils.deleteEngletters(stringCode);
            } else {
                string01 = stringCode;
            }
            codeInfoList.clear();
            codeInfoList.add(string01);
        }
    }

    /**
     * 得到职位列表
     *
     * @param resultList
     */
    private void getPositionInfo(ArrayList<String> resultList) {

        ArrayList<String> deleteList = new ArrayList<>();
        // A line that starts with any key from position.txt is moved whole to the title list; the
        // first matching key wins.
        for (String str : resultList) {
            for (String knowPosition : positionKeys) {
                if (str.startsWith(knowPosition)) {
                    positionInfoList.add(str);
                    deleteList.add(str);

                    break;
                }
            }
        }
        if (deleteList.size() > 0) {
            resultList.removeAll(deleteList);
        }
        // Titles, including those taken in the split passes, are joined into one entry.
        if (positionInfoList.size() > 1) {
            String strPosition = positionInfoList.toString().replaceAll("[\\[\\]]", "");
            positionInfoList.clear();
            positionInfoList.add(strPosition);
        }
    }


    /**
     * 得到名筛选成功的名字
     *
     * @param resultList
     */
    private void getNameList(ArrayList<String> resultList){
        // Stops at the first line that isName accepts. isName stores the name itself, so this step
        // takes at most one name, and the fallback in getOtherList then does not run.
        for(String name:resultList){
            if(isName(name)){
                break;
            }
        }
        if(nameInfoList.size()>0){
            resultList.removeAll(nameInfoList);
        }
    }
    /**
     * Judges a string by its length and its prefix. A two-character string must start with a
     * getYiziXing key. Three characters try getYiziXing, then getErziXing. Any other length tries
     * getErziXing, getSanziXing and getSiziXing in turn. On a match the whole string goes into
     * nameInfoList. The result is the isNameSuccess field, which only onHandleIntent resets. Once
     * it is true, the three-character and other-length branches skip their searches and return
     * true, while the two-character branch still searches and may add another entry.
     */
    private boolean isName(String name){
        if(name.length()==2){
            for (String knowName : nameKeysBean.getYiziXing()) {
                if (name.startsWith(knowName)) {
                    nameInfoList.add(name);
                    isNameSuccess=true;
                    break;
                }
            }
        }else if(name.length()==3){
            for (String knowName : nameKeysBean.getYiziXing()) {
                if (name.startsWith(knowName)) {
                    nameInfoList.add(name);
                    isNameSuccess=true;
                    break;
                }
            }
            if(!isNameSuccess){
                for (String knowName : nameKeysBean.getErziXing()) {
                    if (name.startsWith(knowName)) {
                        nameInfoList.add(name);
                        isNameSuccess=true;
                        break;
                    }
                }
            }
        }else{
            if(!isNameSuccess){
                for (String knowName : nameKeysBean.getErziXing()) {
                    if (name.startsWith(knowName)) {
                        nameInfoList.add(name);
                        isNameSuccess=true;
                        break;
                    }
                }
            }
            if(!isNameSuccess){
                for (String knowName : nameKeysBean.getSanziXing()) {
                    if (name.startsWith(knowName)) {
                        nameInfoList.add(name);
                        isNameSuccess=true;
                        break;
                    }
                }
            }
            if(!isNameSuccess){
                for (String knowName : nameKeysBean.getSiziXing()) {
                    if (name.startsWith(knowName)) {
                        nameInfoList.add(name);
                        isNameSuccess=true;
                        break;
                    }
                }
            }
        }
        return isNameSuccess;
    }

    /**
     * 去除带标记的文字，并在未找到名字时从剩余文字中再找寻名字
     */
    private void getOtherList(ArrayList<String> resultList) {
        ArrayList<String> deleteList = new ArrayList<>();
        // Lines that still hold a marker at this point are dropped instead of being sent as other
        // text; this also removes bare markers such as "youbian:".
        for (String str : resultList) {
            if (str.contains("dianhua:") || str.contains("chuanzhen:") || str.contains("QQ:")
                    || str.contains("youxiang:") || str.contains("dizhi:") || str.contains("youbian:")
                    || str.contains("wangzhi:")|| str.contains("WeiXin:")|| str.contains("shouji:")) {
                deleteList.add(str);
            }
        }
        if (deleteList.size() > 0) {
            resultList.removeAll(deleteList);
        }
        /**
         * 这里归纳Name list
         */
        if (nameInfoList.size() == 0) {
            // With no name yet, it tries the Chinese characters of each line (2 to 5 of them). As
            // a fallback it takes the first three Chinese characters of lines with 4 to 6. The
            // remaining text, if any, replaces the line.
            String str01, temp01 = "", nameStr = "";
            for (String str : resultList) {
                // isName is given only the text returned by OcrUtils.getChinese, so a line with
                // other characters can still yield a name, and only that text is stored as the
                // name.
                str01 = OcrUtils.getChinese(str);
                if (str01.length() >= 2 && str01.length() < 6) {
                    if (isName(str01)) {
                        if (str.length() > str01.length()) {
                            // The leftover is the line with the name text removed.
                            temp01 = str.replaceAll(str01, "");
                        }
                        nameStr = str;

                        break;
                    }
                }

            }
            if (nameInfoList.size() == 0) {
                for (String str : resultList) {
                    str01 = OcrUtils.getChinese(str);
                    if (str01.length() >= 4 && str01.length() <= 6) {
                        // Tries the first three Chinese characters, which isName checks against
                        // the getYiziXing and then the getErziXing keys.
                        String str02 = str01.substring(0, 3);
                        if (isName(str02)) {
                            if (str.length() > str02.length()) {
                                temp01 = str.replaceAll(str02, "");
                            }
                            nameStr = str;

                            break;
                        }
                    }
                }
            }
            // The matched line is replaced by its leftover; when no name was found, nothing is
            // added back.
            resultList.remove(nameStr);
            if (temp01.length() > 0) resultList.add(temp01);
        }
    }

    /**
     * 加载识别用的关键词资源
     */
    private void loadWordsResource() {
        // All five resources come from the ocr_assets folder. An unreadable text file gives an
        // empty key list, and an unreadable JSON file gives empty text, which Gson turns into
        // null.
        companyKeys = getAssertFilesText("companys.txt");
        positionKeys = getAssertFilesText("position.txt");
        cardKeysBean = (CardKeysBean) getJsonBeanFromJsonFile("cardKeys.json", CardKeysBean.class);
        nameKeysBean = (NameKeysBean) getJsonBeanFromJsonFile("nameKeys.json", NameKeysBean.class);
        addrKeysBean = (AddrKeysBean) getJsonBeanFromJsonFile("addressKeys.json", AddrKeysBean.class);
    }

    /**
     * 解析json文件转成bean对象
     *
     * @param fileName  文件名
     * @param beanClass 类
     * @return 对象
     */
    private Object getJsonBeanFromJsonFile(String fileName, Class beanClass) {
        InputStream in;
        StringBuilder builder = new StringBuilder();
        String json;

        try {
            in = getResources().getAssets().open("ocr_assets/" + fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        json = builder.toString().trim();
        // Gson parse errors are unchecked exceptions and are not caught here, so malformed JSON
        // ends the handling of the intent.
        return GsonCreater.getGson().fromJson(json, beanClass);
    }

    /**
     * 得到assets下的txt文件
     *
     * @param fileName 文件名
     * @return 文件内容集
     */
    private ArrayList<String> getAssertFilesText(String fileName) {
        ArrayList<String> result = new ArrayList<>();
        InputStream in;
        try {
            in = getAssets().open("ocr_assets/" + fileName);
            if (null != in) {
                InputStreamReader inputStreamReader = new InputStreamReader(in);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String string = "";
                while ((string = bufferedReader.readLine()) != null) {
                    result.add(string);
                }
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
