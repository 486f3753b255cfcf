package com.valnerel;

class SecretKeys {
  static String stepUrl = "http://api.dianjoy-sdk.example/step";

  static String getServer() {
    return "http://api.dianjoy-sdk.example/offers";
  }
}
