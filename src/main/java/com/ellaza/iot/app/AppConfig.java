package com.ellaza.iot.app;

/**
 * Public static and not final, so any class can reassign these endpoints at runtime.
 */
public class AppConfig {

    // Server base url
    public static String URL = "https://www.conference-site.example/app/";

    // Server image url
    public static String URL_IMAGE = "https://conference-site.example/app/phpqrcode/temp/";


    // Server  speaker url
    public static String URL_SPEAKER = "https://www.conference-site.example/app/speakeriot.json";

    // Server  advisory panel url
    public static String URL_ADVISORY = "https://www.conference-site.example/app/advisory.json";


  }
