/*
 * Holds a company's certification data for the user: name, a location split into province, city,
 * area and address, funds, nature, representative identity and contact fields, three photo strings
 * and an integer status. Everything except status is a string, so absent keys leave nulls while
 * status reads 0. There are no setters, so the data is read-only once parsed.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

public class UserAuthBean {
    private String company_name;
    private String company_province;
    private String company_city;
    private String company_area;
    private String company_address;
    private String company_funds;
    private String company_nature;
    private String company_person;
    private String company_idcard;
    private String company_card;
    private String company_person_phone;
    private String company_person_address;
    private String company_mail;
    /**
     * Three photo fields, one for a license and two for negative and positive sides, each a single
     * string.
     */
    private String company_photo_license;
    private String company_photo_negative;
    private String company_photo_positive;
    private String company_phone;
    /**
     * The only primitive field, so a missing status cannot be told apart from 0.
     */
    private int status;
    public String getCompany_name() { return company_name; }
    public String getCompany_province() { return company_province; }
    public String getCompany_city() { return company_city; }
    public String getCompany_area() { return company_area; }
    public String getCompany_address() { return company_address; }
    public String getCompany_funds() { return company_funds; }
    public String getCompany_nature() { return company_nature; }
    public String getCompany_person() { return company_person; }
    public String getCompany_idcard() { return company_idcard; }
    public String getCompany_card() { return company_card; }
    public String getCompany_person_phone() { return company_person_phone; }
    public String getCompany_person_address() { return company_person_address; }
    public String getCompany_mail() { return company_mail; }
    public String getCompany_photo_license() { return company_photo_license; }
    public String getCompany_photo_negative() { return company_photo_negative; }
    public String getCompany_photo_positive() { return company_photo_positive; }
    public String getCompany_phone() { return company_phone; }
    public int getStatus() { return status; }
}
