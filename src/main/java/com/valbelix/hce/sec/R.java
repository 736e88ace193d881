package com.valbelix.hce.sec;

public final class R {}
