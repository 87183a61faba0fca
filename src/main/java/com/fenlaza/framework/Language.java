/*
 * Maps a locale language code to one of three supported languages, with English as the fallback.
 */
package com.fenlaza.framework;

public class Language {


    public  static enum  LangaugeType{
        RU("ru"),
        UA("ua"),
        EN("en");

        LangaugeType(String value){
            this.value = value;
        }
        String value;

        @Override
        public String toString() {
            return value;
        }
    };

    /**
     * A null argument throws NullPointerException at the first equals call. Codes by and ge map to
     * RU, and any unmatched code, such as de, returns EN.
     */
    public static LangaugeType getLangaugeType(String local){

        if(local.equals(LangaugeType.EN.toString()))
            return LangaugeType.EN;
        else if(local.equals(LangaugeType.UA.toString())){
            return LangaugeType.UA;
        }
        else if(local.equals(LangaugeType.RU.toString()) || local.equals("by") || local.equals("ge")){
            return LangaugeType.RU;
        }
        else
            return LangaugeType.EN;

    }



}
