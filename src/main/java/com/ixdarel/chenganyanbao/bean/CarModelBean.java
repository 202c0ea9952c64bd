package com.ixdarel.chenganyanbao.bean;

/**
 * A vehicle model of the model picker (keys brandcar, carseries, carsmodel): the same bean as
 * {@link CarModel}.
 */
public class CarModelBean extends CarModel {
}
