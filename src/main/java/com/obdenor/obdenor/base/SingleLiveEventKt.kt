package com.obdenor.obdenor.base
