/*
 * Declares no methods; FaziletApplication resolves it through Koin and returns it from
 * getHadisService.
 */
package com.obdenor.obdenor.api;

public interface HadisApiService {
}
