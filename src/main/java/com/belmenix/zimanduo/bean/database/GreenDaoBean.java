package com.belmenix.zimanduo.bean.database;

/**
 * Public fields with Java defaults: an unset codeId reads 0 and unset strings read null, so 0
 * cannot tell a missing id from a set one.
 */
public class GreenDaoBean {
    public int  codeWay ;//唯一标识方式（如：二维码、nfc）
    public String url; //二维码连接
    public long codeId;//唯一标识编号
    public int codeBusiness;// 业态大分类id
    public String businessName;//大分类名称
    public  int codeType;//类别id
    public String codeTypeName;//类别名称
    public int  codeCreateuser;//  创建人id
    public String codeCreatetime;//创建时间
    public String codeUpdatetime;//修改时间
    public String codeName ;//名称
    public String remark  ;//描述
    public String codeAddres ; // 编号+楼层位置+水平位置+通道红绿蓝对应的数值
    public String codeNumber  ; //编号
    public String floorName ;//楼层位置
    public String recordType   ;//水平位置
    public String inspectionTime   ;//巡查时间
    public String superviseTime   ;//监督时间
    public String    superviseTimeType;  //监督时间类型(0:具体日期,1:时间段)
    /**
     * Status is text, so test it with "1".equals(status).
     */
    public String   status;//1:启用,2:不启用
    public String codeNfc;


}
