package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK's ATAdInfo (the SDK is not served by any registry): only the members this project calls. */
public class ATAdInfo {
}
