package com.valnerel;

import java.util.List;

public interface GetAdListListener {
  void getAdListSucceeded(List list);

  void getAdListFailed(String error);
}
